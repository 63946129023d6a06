/*
 * Serializable holder for one int kycStatus, which reads 0 until setKycStatus runs.
 */
package com.ralvovel.xwallet.bean;

import java.io.Serializable;

public class UserInfoBean  implements Serializable {

        private int kycStatus;

        public int getKycStatus() {
            return kycStatus;
        }

        public void setKycStatus(int kycStatus) {
            this.kycStatus = kycStatus;
        }


}
