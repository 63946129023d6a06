// Stand-in for the XWallet backend's deposit-chain reads (/v1/refactor/card/searchUnitChainTypeList;
// TransferEndpoints' searchUnitRemarks reads CHAINS): which coins travel on more than one chain.
// USDT goes on Ethereum (ERC20) and on Omni; the other coins on their own chain.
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
