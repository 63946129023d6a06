// Stand-in for the XWallet backend's main-screen part: a user's xwallet cards with their totals and
// accounts by coin, computed from the Ledger, and the red-packet skin catalogue, kept in memory. No
// skin is on offer until the list is filled. (Notices are NoticeEndpoints'.)
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeEndpoints {
    /** Red-packet skins (SkinList fields). */
    public final List<Map<String, Object>> skins = new ArrayList<>();

    HomeEndpoints(BackendServer s) {
        s.on("/v1/refactor/card/findXwalletCard", true, c -> {
            AccountEndpoints.Account a = s.accounts.accounts.get(c.session.userNum);
            Ledger ledger = s.ledger;
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, List<Map<String, Object>>> byUnit = new LinkedHashMap<>();
            BigDecimal total = BigDecimal.ZERO;
            for (Ledger.Card card : RecordEndpoints.allCards(ledger, a.userNum)) { // the balance first, as the app shows it (type 0)
                total = total.add(ledger.legal(card, a.legalUnit));
                if (card.type != Ledger.FX || CardEndpoints.fxApp(card)) {
                    list.add(s.cards.cardInfo(card));
                }
                for (Ledger.Account account : new ArrayList<>(card.accounts.values())) {
                    Map<String, Object> row = new HashMap<>();
                    row.put("cardName", card.title);
                    row.put("cardNum", card.cardNum);
                    row.put("currencyAmount", account.balance.toPlainString());
                    row.put("currencyUnit", account.unit);
                    row.put("legalAmount", ledger.legal(account.unit, account.balance, a.legalUnit).toPlainString());
                    row.put("legalUnit", a.legalUnit);
                    row.put("icon", "");
                    row.put("type", RecordEndpoints.majorType(card));
                    row.put("routerType", 0);
                    row.put("featuresType", card.type == Ledger.FX ? 1 : 0);
                    byUnit.computeIfAbsent(account.unit, u -> new ArrayList<>()).add(row);
                }
            }
            List<Map<String, Object>> units = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : byUnit.entrySet()) {
                BigDecimal amount = BigDecimal.ZERO;
                for (Map<String, Object> row : e.getValue()) {
                    amount = amount.add(new BigDecimal((String) row.get("currencyAmount")));
                }
                Map<String, Object> unit = new HashMap<>();
                unit.put("currencyUnit", e.getKey());
                unit.put("currencyAmount", amount.toPlainString());
                unit.put("legalAmount", ledger.legal(e.getKey(), amount, a.legalUnit).toPlainString());
                unit.put("legalUnit", a.legalUnit);
                unit.put("icon", "");
                unit.put("sort", String.valueOf(units.size()));
                unit.put("unitAccountCardList", e.getValue());
                units.add(unit);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("kycStatus", a.kycStatus);
            data.put("legalUnit", a.legalUnit);
            data.put("totalLegalAmount", total);
            data.put("cardInfoList", list);
            data.put("unitAccountList", units);
            data.put("adList", new ArrayList<>());
            return data;
        });
        s.on("/v1/refactor/redPacket/findRedPacketSkinDetail", true, c -> {
            Map<String, Object> data = new HashMap<>();
            data.put("skinList", skins);
            return data;
        });
    }
}
