// Stand-in for the XWallet backend's main-screen part: a user's cards (FX card and wallet cards with
// their totals), the important notice and the red-packet skin catalogue, kept in memory. A new user
// has no cards, no notice is pending and no skin is on offer until these maps are filled.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HomeEndpoints {
    /** Wallet cards by userNum (CardListInfoBean.CardInfoBean fields). */
    public final Map<String, List<Map<String, Object>>> cards = new ConcurrentHashMap<>();
    /** The FX card by userNum. */
    public final Map<String, Map<String, Object>> fxCards = new ConcurrentHashMap<>();
    /** The important notice (NewsBean: msgCode, title), none by default. */
    public Map<String, Object> notice;
    /** Red-packet skins (SkinList fields). */
    public final List<Map<String, Object>> skins = new ArrayList<>();

    HomeEndpoints(BackendServer s) {
        s.on("/v1/refactor/card/findFxCard", true, c -> fxCards.get(c.session.userNum));
        s.on("/v1/refactor/card/findXwalletCard", true, c -> {
            AccountEndpoints.Account a = s.accounts.accounts.get(c.session.userNum);
            List<Map<String, Object>> list = cards.getOrDefault(a.userNum, new ArrayList<>());
            double total = 0;
            for (Map<String, Object> card : list) {
                total += ((Number) card.getOrDefault("legalAmount", 0)).doubleValue();
            }
            Map<String, Object> data = new HashMap<>();
            data.put("kycStatus", a.kycStatus);
            data.put("legalUnit", a.legalUnit);
            data.put("totalLegalAmount", total);
            data.put("cardInfoList", list);
            data.put("unitAccountList", new ArrayList<>());
            data.put("adList", new ArrayList<>());
            return data;
        });
        s.on("/v1/refactor/message/getImportantMsg", true, c -> notice);
        s.on("/v1/refactor/redPacket/findRedPacketSkinDetail", true, c -> {
            Map<String, Object> data = new HashMap<>();
            data.put("skinList", skins);
            return data;
        });
    }
}
