// Stand-in for the XWallet backend's deposit-chain reads (api.md §E, /v1/card/searchUnitRemarks and
// /v1/refactor/card/searchUnitChainTypeList): which coins travel on more than one chain, and what a
// depositor is told. USDT goes on Ethereum (ERC20) and on Omni; the other coins on their own chain.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChainEndpoints {
    /** The chains of each multi-chain coin, by unitChainType. */
    public static final Map<String, String[]> CHAINS = new LinkedHashMap<>();

    static {
        CHAINS.put("USDT", new String[]{"ERC20", "OMNI"});
    }

    ChainEndpoints(BackendServer s) {
        s.on("/v1/card/searchUnitRemarks", true, c -> {
            String unit = c.param("unit").toUpperCase();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("remarks", "Send only " + unit + " to this address; other coins sent to it are lost.");
            data.put("isCountdown", 0);
            data.put("fontColor", "51,51,51");
            data.put("unitType", CHAINS.containsKey(unit) ? 1 : 0);
            return data;
        });
        s.on("/v1/refactor/card/searchUnitChainTypeList", true, c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String[] chains = CHAINS.getOrDefault(c.param("unit").toUpperCase(), new String[0]);
            for (int i = 0; i < chains.length; i++) {
                Map<String, Object> chain = new LinkedHashMap<>();
                chain.put("unitChainType", i);
                chain.put("unitChainInfo", chains[i]);
                list.add(chain);
            }
            return list;
        });
    }
}
