// Stand-in for the XWallet backend's notices (the message calls): notices the operator publishes,
// newest first, each until it expires; the newest important one a user hasn't read yet pops up on
// the main screen, and opening it from the list marks it read for that user.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer.ApiError;

public class NoticeEndpoints {
    static final int NO_NOTICE = 30012;
    /** Published notices, newest first (AdOutputListBean fields, plus "important"). */
    private final List<Map<String, Object>> notices = new CopyOnWriteArrayList<>();
    /** Codes of the notices each user has read. */
    private final Map<String, Set<String>> read = new ConcurrentHashMap<>();

    NoticeEndpoints(BackendServer s) {
        s.on("/v1/refactor/message/getAllMsg", true, c -> current());
        s.on("/v1/refactor/message/getImportantMsg", true, c -> {
            for (Map<String, Object> n : current()) {
                if ((boolean) n.get("important") && !readBy(c.session.userNum).contains((String) n.get("code"))) {
                    Map<String, Object> news = AccountEndpoints.one("msgCode", n.get("code"));
                    news.put("title", n.get("title"));
                    return news;
                }
            }
            return null;
        });
        s.on("/v1/refactor/message/lookUpImportantMsg", true, c -> {
            for (Map<String, Object> n : notices) {
                if (n.get("code").equals(c.param("code"))) {
                    readBy(c.session.userNum).add(c.param("code"));
                    return "success";
                }
            }
            throw new ApiError(NO_NOTICE, "notice unknown");
        });
    }

    /** Publishes a notice for everyone until expireDt (epoch ms); its code. */
    public String publish(String title, String subTitle, String linkUrl, boolean important, long expireDt) {
        Map<String, Object> n = AccountEndpoints.one("code", "MSG" + AccountEndpoints.randomHex(4));
        n.put("title", title);
        n.put("subTitle", subTitle);
        n.put("linkUrl", linkUrl);
        n.put("imageUrl", "");
        n.put("publishDt", System.currentTimeMillis());
        n.put("expireDt", expireDt);
        n.put("type", 1);
        n.put("pushType", important ? 1 : 0);
        n.put("important", important);
        notices.add(0, n);
        return (String) n.get("code");
    }

    /** Whether the user opened this notice. */
    public boolean read(String userNum, String code) {
        return readBy(userNum).contains(code);
    }

    private List<Map<String, Object>> current() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> n : notices) {
            if ((long) n.get("expireDt") > System.currentTimeMillis()) {
                list.add(n);
            }
        }
        return list;
    }

    private Set<String> readBy(String userNum) {
        return read.computeIfAbsent(userNum, k -> ConcurrentHashMap.newKeySet());
    }
}
