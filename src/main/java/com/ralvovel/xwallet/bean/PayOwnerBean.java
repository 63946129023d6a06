/*
 * Holds an account owner's money totals, a unit string and four nested status objects as one
 * mutable value object, filled through setters and read through getters. No method computes or
 * checks anything, so each field keeps exactly what was last set: numbers start at zero and
 * references start at null. The nested classes are static, so each can be created and filled on
 * its own and then attached to the outer object through its setter.
 */
package com.ralvovel.xwallet.bean;

public class PayOwnerBean {
    /**
     * Stored as a double, so amounts carry binary floating-point rounding; nothing here ties
     * balanceMoney to totalMoney, and either can be set to any value independently.
     */
    private double balanceMoney;
    private String legalUnit;
    private double totalMoney;
    /**
     * The four nested references below stay null until their setters run, so callers must
     * null-check before reading into them; for example, getAuthStatus().getFirstName() throws
     * NullPointerException on a freshly built object.
     */
    private MerchantOutputBean merchantOutput;
    private AuthStatusBean authStatus;
    private KycStatusOutputBean kycStatusOutput;
    private UserInfoOutput userInfoOutput;

    /**
     * Wraps a single int status that defaults to zero when never set, so an unset value cannot be
     * told apart from an explicit zero.
     */
    public static class KycStatusOutputBean {
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public static class MerchantOutputBean {
        private int status;
        private int useSettle;
        private long dt;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUseSettle() {
            return useSettle;
        }

        public void setUseSettle(int useSettle) {
            this.useSettle = useSettle;
        }

        public long getDt() {
            return dt;
        }

        public void setDt(long dt) {
            this.dt = dt;
        }
    }

    /**
     * Keeps an int type code and three strings exactly as given, with no trimming or validation.
     */
    public static class AuthStatusBean {
        private int authType;
        private String firstName;
        private String lastName;
        private String paperworkNumber;

        public int getAuthType() {
            return authType;
        }

        public void setAuthType(int authType) {
            this.authType = authType;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getPaperworkNumber() {
            return paperworkNumber;
        }

        public void setPaperworkNumber(String paperworkNumber) {
            this.paperworkNumber = paperworkNumber;
        }
    }

    /**
     * Its status field is separate from the status fields of the other nested classes, and each
     * object keeps its own value.
     */
    public static class UserInfoOutput {
        private int gender;
        private String headImgUrl;
        private String nickName;
        private int status;

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public double getBalanceMoney() {
        return balanceMoney;
    }

    public void setBalanceMoney(double balanceMoney) {
        this.balanceMoney = balanceMoney;
    }

    public String getLegalUnit() {
        return legalUnit;
    }

    public void setLegalUnit(String legalUnit) {
        this.legalUnit = legalUnit;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public MerchantOutputBean getMerchantOutput() {
        return merchantOutput;
    }

    public void setMerchantOutput(MerchantOutputBean merchantOutput) {
        this.merchantOutput = merchantOutput;
    }

    public AuthStatusBean getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(AuthStatusBean authStatus) {
        this.authStatus = authStatus;
    }

    public KycStatusOutputBean getKycStatusOutput() {
        return kycStatusOutput;
    }

    public void setKycStatusOutput(KycStatusOutputBean kycStatusOutput) {
        this.kycStatusOutput = kycStatusOutput;
    }

    public UserInfoOutput getUserInfoOutput() {
        return userInfoOutput;
    }

    public void setUserInfoOutput(UserInfoOutput userInfoOutput) {
        this.userInfoOutput = userInfoOutput;
    }
}
