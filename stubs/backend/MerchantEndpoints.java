// Stand-in for the XWallet backend's merchant part: a user's merchant application with
// its store, the review (done by people outside the backend; review() here ends it) and the
// settlement switch. Charge history and refunds are elsewhere.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;

public class MerchantEndpoints {
    /** Merchant status codes as the app reads them: in review, approved, none, refused. */
    public static final int IN_REVIEW = 0, APPROVED = 1, NONE = 2, REFUSED = 3;
    public static final int NOT_MERCHANT = 60001, ALREADY_APPLIED = 60002;
    private static final String[] STORE_TYPES = {"Food", "Retail", "Services", "Travel"};
    private static final String[] REQUIRED = {"firstName", "lastName", "paperworkNumber", "paperworkPicture", "storeName",
            "storeAddress", "storeMobile", "lat", "lng", "xwalletMerchantStoreTypeId"};

    /** One user's application and store. */
    public static class Merchant {
        public int status = NONE;
        public long dt;
        public int useSettle;
        public final Map<String, String> store = new LinkedHashMap<>();
    }

    public final Map<String, Merchant> merchants = new ConcurrentHashMap<>();

    MerchantEndpoints(BackendServer s) {
        s.on("/v1/merchant/status", true, c -> {
            Merchant m = of(c);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("dt", m.dt);
            data.put("status", m.status);
            data.put("userNum", c.session.userNum);
            return data;
        });
        s.on("/v1/merchant/storeTypeList", false, c -> {
            List<Map<String, Object>> types = new ArrayList<>();
            for (int i = 0; i < STORE_TYPES.length; i++) {
                Map<String, Object> type = new LinkedHashMap<>();
                type.put("id", i + 1);
                type.put("code", STORE_TYPES[i]);
                types.add(type);
            }
            return types;
        });
        s.on("/v1/merchant/authenticate", true, c -> {
            Merchant m = of(c);
            if (m.status == IN_REVIEW || m.status == APPROVED) {
                throw new ApiError(ALREADY_APPLIED, "already applied");
            }
            for (String name : REQUIRED) {
                if (c.param(name).isEmpty()) {
                    throw new ApiError(AccountEndpoints.BAD_PARAMS, name + " required");
                }
            }
            int type = Integer.parseInt(c.param("xwalletMerchantStoreTypeId"));
            if (type < 1 || type > STORE_TYPES.length) {
                throw new ApiError(AccountEndpoints.BAD_PARAMS, "unknown store type");
            }
            m.store.clear();
            c.params.keySet().forEach(k -> m.store.put(k, c.param(k)));
            m.store.put("xwalletMerchantStoreType", STORE_TYPES[type - 1]);
            m.status = IN_REVIEW;
            m.dt = System.currentTimeMillis();
            return true;
        });
        s.on("/v1/merchant/store/search", true, c -> {
            Merchant m = approved(c);
            Map<String, Object> data = new LinkedHashMap<>();
            for (String k : new String[]{"firstName", "lastName", "lat", "lng", "paperworkNumber", "storeAddress", "storeMobile",
                    "storeName", "xwalletMerchantStoreType"}) {
                data.put(k, m.store.get(k));
            }
            data.put("useSettle", m.useSettle);
            return data;
        });
        s.on("/v1/merchant/settle/set", true, c -> {
            Merchant m = approved(c);
            if (!c.param("useSettle").matches("[01]")) {
                throw new ApiError(AccountEndpoints.BAD_PARAMS, "useSettle is 0 or 1");
            }
            m.useSettle = Integer.parseInt(c.param("useSettle"));
            return "";
        });
    }

    private Merchant of(Call c) {
        return merchants.computeIfAbsent(c.session.userNum, k -> new Merchant());
    }

    private Merchant approved(Call c) throws ApiError {
        Merchant m = of(c);
        if (m.status != APPROVED) {
            throw new ApiError(NOT_MERCHANT, "not a merchant");
        }
        return m;
    }

    /** Ends the review of USER's application (the reviewers' part, outside the backend). */
    public void review(String userNum, boolean approve) {
        Merchant m = merchants.get(userNum);
        if (m != null && m.status == IN_REVIEW) {
            m.status = approve ? APPROVED : REFUSED;
        }
    }
}
