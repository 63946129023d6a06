/*
 * Declares no fields, so an instance holds no data beyond its type.
 */
package com.ralvovel.xwallet.bean.eventbusbean;

import java.io.Serializable;

/**
 * 登录失效dialog
 */
public class LoginLoseDialogBean implements Serializable {


    public LoginLoseDialogBean() {
    }
}
