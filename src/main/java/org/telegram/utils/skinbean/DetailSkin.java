/*
 * Serializable holder for one picture string, carried by SkinList as detailSkin; toString wraps
 * the value in single quotes.
 */
package org.telegram.utils.skinbean;

import java.io.Serializable;

public class DetailSkin implements Serializable {

    private String luckiestPic;

    public String getLuckiestPic() {
        return luckiestPic;
    }

    public void setLuckiestPic(String luckiestPic) {
        this.luckiestPic = luckiestPic;
    }

    @Override
    public String
    toString() {
        return "DetailSkin{" +
                "luckiestPic='" + luckiestPic + '\'' +
                '}';
    }
}
