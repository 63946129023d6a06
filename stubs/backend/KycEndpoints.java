// Stand-in for the XWallet backend's identity-check (KYC) part and its client content
// (searchClientConent). A user's KYC state moves as the app's calls move it: an order the KYC page
// opens for the capture, /v1/kyc/check of that order after the capture puts it in review; the review's
// outcome is the outside reviewer's part, given by approve/reject. The KYC page's own host (the H5
// server) gives the capture order and serves the state lists that EstadisListActivity reads.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import backend.AccountEndpoints.Account;
import backend.BackendServer.ApiError;

public class KycEndpoints {
    /** kycStatus values as the screens read them. */
    public static final int AUDITING = 0, APPROVED = 1, FAILED = 2, NOT_STARTED = 3, VERIFY_AGAIN = 4;
    static final int NO_ORDER = 30011;

    /** A capture order: whose, its SDK token, the identity the page collected. */
    private static class Order {
        final String userNum, sdkToken;
        final Map<String, Object> identity;
        boolean checked;

        Order(String userNum, String sdkToken, Map<String, Object> identity) {
            this.userNum = userNum;
            this.sdkToken = sdkToken;
            this.identity = identity;
        }
    }

    /** Client content by code (SearchClientConentBean.content, HTML). */
    public final Map<String, String> content = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    /** The identity in review or approved, by userNum (KycStatusBean fields). */
    private final Map<String, Map<String, Object>> identities = new ConcurrentHashMap<>();
    private final BackendServer server;

    KycEndpoints(BackendServer s) {
        server = s;
        content.put("000001", "<p>Verify your identity to raise your limits.</p>");
        content.put("000002", "<p>Have your passport, ID card or driving licence at hand, then take its picture and a selfie.</p>");
        content.put("000003", "<p>Your documents are in review. This usually takes one working day.</p>");
        content.put("000004", "<p>Your documents could not be verified. Take clear pictures of a valid document and try again.</p>");
        s.files.put("estados-US.json", BackendServer.GSON.toJson(estados("California", "Florida", "New York", "Texas")).getBytes());
        s.files.put("estados-VE.json", BackendServer.GSON.toJson(estados("Caracas", "Lara", "Miranda", "Zulia")).getBytes());
        s.on("/v1/kyc/nation/get", true, c -> s.accounts.nations());
        s.on("/v1/kyc/check", true, c -> {
            Order order = orders.get(c.param("orderNo"));
            if (order == null || !order.userNum.equals(c.session.userNum)) {
                throw new ApiError(NO_ORDER, "kyc order unknown");
            }
            Account a = s.accounts.accounts.get(order.userNum);
            if (!order.checked && (a.kycStatus == NOT_STARTED || a.kycStatus == FAILED || a.kycStatus == VERIFY_AGAIN)) {
                order.checked = true;
                a.kycStatus = AUDITING;
                identities.put(a.userNum, order.identity);
            }
            return AccountEndpoints.one("success", order.checked);
        });
        s.on("/v1/kyc/verificationStatus", true, c -> {
            Map<String, Object> identity = identities.get(c.session.userNum);
            if (identity == null || s.accounts.accounts.get(c.session.userNum).kycStatus != APPROVED) {
                throw new ApiError(NO_ORDER, "identity not verified");
            }
            return identity;
        });
        s.on("/v1/refactor/common/searchClientConent", true, c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            Object codes = c.params.get("codes");
            for (Object code : codes instanceof List ? (List<?>) codes : new ArrayList<>()) {
                if (content.containsKey(String.valueOf(code))) {
                    Map<String, Object> item = AccountEndpoints.one("code", code);
                    item.put("content", content.get(String.valueOf(code)));
                    list.add(item);
                }
            }
            return list;
        });
    }

    /**
     * What the KYC page's host gives the page for the capture (its goIxsafenSdk token and orderNo),
     * with the identity the page's form collected (firstName, middleName, lastName, birthday, country, paperworkNum).
     */
    public Map<String, String> openOrder(String userNum, Map<String, Object> identity) {
        String orderNo = "KYC" + AccountEndpoints.randomHex(6);
        orders.put(orderNo, new Order(userNum, AccountEndpoints.randomHex(16), new LinkedHashMap<>(identity)));
        Map<String, String> data = new HashMap<>();
        data.put("orderNo", orderNo);
        data.put("token", orders.get(orderNo).sdkToken);
        return data;
    }

    /** The URL of a country's state list on the KYC page's host (what the page hands getEstadosList). */
    public String estadosUrl(String countryCode) {
        return server.url() + "/files/estados-" + countryCode + ".json";
    }

    /** The reviewer's outcome for a user in review: approved, or failed. */
    public void review(String userNum, boolean approved) {
        Account a = server.accounts.accounts.get(userNum);
        if (a.kycStatus == AUDITING) {
            a.kycStatus = approved ? APPROVED : FAILED;
        }
    }

    private static List<Map<String, Object>> estados(String... names) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String name : names) {
            Map<String, Object> e = AccountEndpoints.one("show", name);
            e.put("val", name.toUpperCase().replace(' ', '_'));
            e.put("sortLetters", name.substring(0, 1));
            list.add(e);
        }
        return list;
    }
}
