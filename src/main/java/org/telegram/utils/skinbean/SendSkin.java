/*
 * Serializable holder for one brand logo picture string, carried by SkinList as sendSkin; its
 * accessors store and return the value unchanged, null included.
 */
package org.telegram.utils.skinbean;

import java.io.Serializable;

public class SendSkin implements Serializable {

    private String brandLogoSendPic;

    public String getBrandLogoSendPic() {
        return brandLogoSendPic;
    }

    public void setBrandLogoSendPic(String brandLogoSendPic) {
        this.brandLogoSendPic = brandLogoSendPic;
    }

    @Override
    public String toString() {
        return "SendSkin{" +
                "brandLogoSendPic='" + brandLogoSendPic + '\'' +
                '}';
    }
}
