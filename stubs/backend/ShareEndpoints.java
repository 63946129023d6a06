// Stand-in for the XWallet backend's share task (/v1/mining/modifyPeriodTaskStatus): sharing
// the app once a day completes the user's period task; later reports that day find it already done.
package backend;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ShareEndpoints {
    /** The day each user last completed the share task. */
    public final Map<String, LocalDate> taskDone = new ConcurrentHashMap<>();

    ShareEndpoints(BackendServer s) {
        s.on("/v1/mining/modifyPeriodTaskStatus", true, c -> {
            boolean first = !LocalDate.now().equals(taskDone.put(c.session.userNum, LocalDate.now()));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isSuccess", first);
            data.put("success", first);
            return data;
        });
    }
}
