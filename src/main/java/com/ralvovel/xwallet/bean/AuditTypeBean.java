/*
 * Wraps a single int, AuditType. The value must be given at construction, because no no-arg
 * constructor exists.
 */
package com.ralvovel.xwallet.bean;

public class AuditTypeBean {
    /**
     * Package-private, so classes in this package can change it directly without going through the
     * setter.
     */
    int AuditType;

    public AuditTypeBean(int auditType) {
        AuditType = auditType;
    }

    public int getAuditType() {
        return AuditType;
    }

    public void setAuditType(int auditType) {
        AuditType = auditType;
    }
}
