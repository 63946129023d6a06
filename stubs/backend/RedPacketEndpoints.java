// Stand-in for the XWallet backend's red-packet part, on the one wallet ledger: a packet
// debits the sender's card after the pay password (and the authenticator code above the large-amount
// limit), each open credits one opener once with a share, and what is left goes back to the sender
// when the packet expires. expire(id) stands for the day passing. Kept in memory.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;

public class RedPacketEndpoints {
    /** Above this USD value a packet needs the authenticator code (largeAmountVerify). */
    public static final BigDecimal LARGE_USD = new BigDecimal("1000");
    static final int UNKNOWN_PACKET = 60001;
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One open: who got which share on which card. */
    static class Open {
        String id, userNum, cardNum, username, avatarUrl;
        BigDecimal amount;
        long dt;
    }

    /** One packet: type 1 normal (equal shares), 2 lucky (random shares). */
    public static class Packet {
        public int id;
        String msg, secretNum, userNum, cardNum, unit, desc, username, avatarUrl;
        public int type, number, skinId;
        public BigDecimal amount;
        final List<BigDecimal> shares = new ArrayList<>();
        final List<Open> opens = new ArrayList<>();
        public boolean effective = true;
        long dt = System.currentTimeMillis();
    }

    public final List<Packet> packets = new ArrayList<>();
    private final BackendServer server;
    private int nextOpenId = 1;

    RedPacketEndpoints(BackendServer s) {
        server = s;
        s.on("/v1/refactor/redPacket/findUnitList", true, c -> unitList(c.session.userNum));
        s.on("/v1/refactor/redPacket/findCardListByUnit", true, c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Ledger.Card card : walletCards(c.session.userNum)) {
                if (card.accounts.containsKey(c.param("currencyUnit"))) {
                    Map<String, Object> row = new HashMap<>();
                    row.put("cardName", card.title);
                    row.put("cardNum", card.cardNum);
                    row.put("cardType", card.type);
                    list.add(row);
                }
            }
            return one("cardList", list);
        });
        s.on("/v1/refactor/redPacket/beforeSendRedPacketVerify", true, c -> {
            BigDecimal amount = new BigDecimal(c.param("amount"));
            int number = Integer.parseInt(c.param("number"));
            return one("result", number > 0 && amount.divide(BigDecimal.valueOf(number), 8, RoundingMode.DOWN).signum() > 0);
        });
        s.on("/v1/refactor/redPacket/smallAmountVerify", true, c -> send(c, false));
        s.on("/v1/refactor/redPacket/largeAmountVerify", true, c -> send(c, true));
        s.on("/v1/refactor/redPacket/findRedPacketEncrypt", true, c -> {
            Packet p = packet(c.param("redPacketId"));
            if (!p.msg.equals(c.param("msg"))) {
                throw new ApiError(UNKNOWN_PACKET, "unknown red packet");
            }
            return one("secretNum", p.secretNum);
        });
        s.on("/v1/refactor/redPacket/openRedPacket", true, this::open);
        s.on("/v1/refactor/redPacket/findRedPacketInfo", true, c -> info(packet(c.param("redPacketId")), c.session.userNum));
        s.on("/v1/refactor/redPacket/findRedPacketOpenList", true, c -> {
            Packet p = packet(c.param("redPacketId"));
            List<Map<String, Object>> list = new ArrayList<>();
            BigDecimal luckiest = null;
            if (p.type == 2 && p.opens.size() == p.number) {
                for (Open o : p.opens) {
                    luckiest = luckiest == null || o.amount.compareTo(luckiest) > 0 ? o.amount : luckiest;
                }
            }
            for (Open o : page(p.opens, c)) {
                Map<String, Object> row = openRow(o, p.unit, o.username, o.avatarUrl);
                row.put("luckiest", luckiest != null && o.amount.compareTo(luckiest) == 0);
                row.put("redPacketId", o.id);
                list.add(row);
            }
            Map<String, Object> data = one("redPacketInfoList", list);
            data.put("totalCount", p.opens.size());
            return data;
        });
        s.on("/v1/refactor/redPacket/findMyRedPacketOpenRecord", true, c -> {
            List<Open> mine = new ArrayList<>();
            Map<Open, Packet> of = new HashMap<>();
            synchronized (this) {
                for (int i = packets.size() - 1; i >= 0; i--) {
                    for (Open o : packets.get(i).opens) {
                        if (o.userNum.equals(c.session.userNum)) {
                            mine.add(o);
                            of.put(o, packets.get(i));
                        }
                    }
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Open o : page(mine, c)) {
                list.add(openRow(o, of.get(o).unit, of.get(o).username, of.get(o).avatarUrl));
            }
            Map<String, Object> data = one("recordList", list);
            data.put("totalOpenNum", mine.size());
            return data;
        });
        s.on("/v1/refactor/redPacket/findMyRedPacketSendRecord", true, c -> {
            List<Packet> mine = new ArrayList<>();
            synchronized (this) {
                for (int i = packets.size() - 1; i >= 0; i--) {
                    if (packets.get(i).userNum.equals(c.session.userNum)) {
                        mine.add(packets.get(i));
                    }
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            boolean after = c.param("lastId").isEmpty();
            for (Packet p : mine) {
                if (after && list.size() < Integer.parseInt(c.param("pageSize"))) {
                    Map<String, Object> row = one("id", String.valueOf(p.id));
                    row.put("amount", p.amount.toPlainString());
                    row.put("currencyUnit", p.unit);
                    row.put("dt", p.dt);
                    row.put("openNum", String.valueOf(p.opens.size()));
                    row.put("totalNum", String.valueOf(p.number));
                    row.put("title", p.desc);
                    list.add(row);
                }
                after |= String.valueOf(p.id).equals(c.param("lastId"));
            }
            Map<String, Object> data = one("recordList", list);
            data.put("totalSendNum", mine.size());
            return data;
        });
        s.on("/v1/refactor/redPacket/findRedPacketSetting", true, c -> one("skinResult", !server.home.skins.isEmpty()));
        s.on("/v1/refactor/redPacket/findRedPacketSkinList", true, c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> skin : server.home.skins) {
                Map<String, Object> row = one("id", skin.get("id"));
                row.put("brand", skin.get("brand"));
                Object open = skin.get("openSkin");
                row.put("previewPicAndroid", open instanceof Map ? ((Map<?, ?>) open).get("backgroundColor") : null); // the row's colour
                row.put("mainPicAndroid", skin.get("previewPic"));
                list.add(row);
            }
            return one("skinList", list);
        });
    }

    /** The time passing until the packet expires: what no one opened goes back to the sender's card, once. */
    public synchronized Ledger.Order expire(int redPacketId) throws ApiError {
        Packet p = packet(String.valueOf(redPacketId));
        if (!p.effective) {
            return null;
        }
        p.effective = false;
        BigDecimal rest = BigDecimal.ZERO;
        for (int i = p.opens.size(); i < p.shares.size(); i++) {
            rest = rest.add(p.shares.get(i));
        }
        if (rest.signum() == 0) {
            return null;
        }
        server.ledger.credit(server.ledger.account(server.ledger.card(p.cardNum), p.unit), rest);
        return server.ledger.order(Ledger.RED_REFUND, p.unit, rest, BigDecimal.ZERO, null, null, p.userNum, p.cardNum, Ledger.DONE);
    }

    private Map<String, Object> unitList(String userNum) {
        Map<String, BigDecimal> units = new java.util.LinkedHashMap<>();
        for (Ledger.Card card : walletCards(userNum)) {
            for (Ledger.Account a : card.accounts.values()) {
                units.merge(a.unit, a.balance, BigDecimal::add);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> unit : units.entrySet()) {
            Map<String, Object> row = one("currencyUnit", unit.getKey());
            row.put("currencyAmount", unit.getValue().toPlainString());
            row.put("icon", "");
            list.add(row);
        }
        return one("accountList", list);
    }

    /** The user's xwallet cards (not FX or DApp cards). */
    private List<Ledger.Card> walletCards(String userNum) {
        List<Ledger.Card> list = new ArrayList<>();
        for (Ledger.Card card : server.ledger.cards(userNum)) {
            if (card.type == Ledger.VIRTUAL || card.type == Ledger.PHYSICAL) {
                list.add(card);
            }
        }
        return list;
    }

    /** smallAmountVerify / largeAmountVerify: the pay password, the 2FA code above the limit, then the packet. */
    private synchronized Map<String, Object> send(Call c, boolean large) throws ApiError {
        String userNum = c.session.userNum;
        server.ledger.checkPayPassword(userNum, c.param("password"));
        AccountEndpoints.Account account = server.accounts.accounts.get(userNum);
        String unit = c.param("currencyUnit");
        BigDecimal amount = new BigDecimal(c.param("amount"));
        int number = Integer.parseInt(c.param("number"));
        Map<String, Object> data = one("twoFaBining", account.otpAuthStatus == 1);
        boolean needTwoFa = amount.multiply(server.ledger.usd(unit)).compareTo(LARGE_USD) > 0;
        data.put("needTo2faVerify", needTwoFa && !large);
        if (needTwoFa && (!large || account.otpAuthStatus != 1 || !totpOk(account.otpSecret, c.param("twoFaPassword")))) {
            data.put("verifyResult", false);
            return data;
        }
        Ledger.Card card = server.ledger.ownCard(userNum, c.param("cardNum"));
        if (number <= 0) {
            throw new ApiError(AccountEndpoints.BAD_PARAMS, "number must be positive");
        }
        server.ledger.debit(server.ledger.account(card, unit), amount);
        server.ledger.order(Ledger.RED_SEND, unit, amount, BigDecimal.ZERO, userNum, card.cardNum, null, null, Ledger.DONE);
        Packet p = new Packet();
        p.id = 1001 + packets.size();
        p.msg = AccountEndpoints.randomHex(8);
        p.secretNum = AccountEndpoints.randomHex(16);
        p.userNum = userNum;
        p.cardNum = card.cardNum;
        p.unit = unit;
        p.amount = amount;
        p.type = Integer.parseInt(c.param("type"));
        p.number = number;
        p.desc = c.param("desc");
        p.skinId = c.param("skinId").isEmpty() ? 1 : Integer.parseInt(c.param("skinId"));
        p.username = c.param("sendTelegramUserName");
        p.avatarUrl = c.param("sendTelegramAvatarUrl");
        split(p);
        packets.add(p);
        data.put("verifyResult", true);
        data.put("id", p.id);
        data.put("msg", p.msg);
        return data;
    }

    /** The shares, in the order they are opened: equal for a normal packet, random for a lucky one; the last takes the rest. */
    private static void split(Packet p) {
        BigDecimal rest = p.amount;
        for (int left = p.number; left > 1; left--) {
            BigDecimal average = rest.divide(BigDecimal.valueOf(left), 8, RoundingMode.DOWN);
            BigDecimal share = p.type == 2
                    ? average.multiply(BigDecimal.valueOf(2 * RANDOM.nextDouble())).setScale(8, RoundingMode.DOWN).max(new BigDecimal("0.00000001"))
                    : average;
            p.shares.add(share);
            rest = rest.subtract(share);
        }
        p.shares.add(rest);
    }

    /** openRedPacket: the next share to the opener's first wallet card, once per user, while the packet is effective. */
    private synchronized Map<String, Object> open(Call c) throws ApiError {
        Packet p = null;
        for (Packet candidate : packets) {
            if (candidate.secretNum.equals(c.param("secretNum"))) {
                p = candidate;
            }
        }
        if (p == null) {
            throw new ApiError(UNKNOWN_PACKET, "unknown red packet");
        }
        String userNum = c.session.userNum;
        List<Ledger.Card> cards = walletCards(userNum);
        boolean opened = false;
        for (Open o : p.opens) {
            opened |= o.userNum.equals(userNum);
        }
        boolean ok = p.effective && !opened && p.opens.size() < p.number && !cards.isEmpty();
        if (ok) {
            Open o = new Open();
            o.id = String.valueOf(nextOpenId++);
            o.userNum = userNum;
            o.cardNum = cards.get(0).cardNum;
            AccountEndpoints.Account a = server.accounts.accounts.get(userNum);
            o.username = a.nickName.isEmpty() ? (a.email.isEmpty() ? a.mobile : a.email) : a.nickName;
            o.avatarUrl = a.headImgUrl;
            o.amount = p.shares.get(p.opens.size());
            o.dt = System.currentTimeMillis();
            server.ledger.credit(server.ledger.account(cards.get(0), p.unit), o.amount);
            server.ledger.order(Ledger.RED_RECEIVED, p.unit, o.amount, BigDecimal.ZERO, null, null, userNum, o.cardNum, Ledger.DONE);
            p.opens.add(o);
        }
        Map<String, Object> data = info(p, userNum);
        data.put("result", ok);
        return data;
    }

    /** The packet as the viewer sees it (RedPacketInfo fields and redPacketId). */
    private synchronized Map<String, Object> info(Packet p, String userNum) throws ApiError {
        Open mine = null;
        for (Open o : p.opens) {
            mine = o.userNum.equals(userNum) ? o : mine;
        }
        Ledger.Card card = server.ledger.card(mine != null ? mine.cardNum : p.cardNum);
        Map<String, Object> data = one("redPacketId", String.valueOf(p.id));
        data.put("cardNum", card.cardNum);
        data.put("cardType", String.valueOf(card.type));
        data.put("cardName", card.title);
        data.put("currencyUnit", p.unit);
        data.put("desc", p.desc);
        data.put("effective", p.effective);
        data.put("mineAmount", mine == null ? "0" : mine.amount.toPlainString());
        data.put("openNum", String.valueOf(p.opens.size()));
        data.put("redPacketOwner", p.userNum.equals(userNum));
        data.put("status", mine == null ? 0 : 1);
        data.put("totalAmount", p.amount.toPlainString());
        data.put("totalNum", String.valueOf(p.number));
        data.put("type", String.valueOf(p.type));
        data.put("username", p.username);
        data.put("avatarUrl", p.avatarUrl);
        data.put("skinId", p.skinId);
        return data;
    }

    private synchronized Packet packet(String id) throws ApiError {
        for (Packet p : packets) {
            if (String.valueOf(p.id).equals(id)) {
                return p;
            }
        }
        throw new ApiError(UNKNOWN_PACKET, "unknown red packet");
    }

    /** The page of opens after lastId (an open's id; empty for the first page). */
    private static List<Open> page(List<Open> opens, Call c) {
        List<Open> page = new ArrayList<>();
        boolean after = c.param("lastId").isEmpty();
        for (Open o : opens) {
            if (after && page.size() < Integer.parseInt(c.param("pageSize"))) {
                page.add(o);
            }
            after |= o.id.equals(c.param("lastId"));
        }
        return page;
    }

    private static Map<String, Object> openRow(Open o, String unit, String username, String avatarUrl) {
        Map<String, Object> row = one("id", o.id);
        row.put("amount", o.amount.toPlainString());
        row.put("currencyUnit", unit);
        row.put("dt", o.dt);
        row.put("username", username);
        row.put("avatarUrl", avatarUrl);
        return row;
    }

    private static boolean totpOk(String secret, String code) {
        long now = System.currentTimeMillis();
        for (int step = -1; step <= 1; step++) {
            if (secret != null && AccountEndpoints.totp(secret, now + step * 30000L).equals(code)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
