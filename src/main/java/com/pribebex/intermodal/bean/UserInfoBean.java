/*
 * Holds the user's balance as a string and the stored receive address. Only the nested
 * ReceiveAddressBean is Serializable, so the address alone can go into a Bundle, not the whole
 * response.
 */
package com.pribebex.intermodal.bean;

import java.io.Serializable;

/** GET_USER_INFO response. */
public class UserInfoBean {
    private String balance;
    /**
     * Starts as an empty address, so getReceive_address is not null when the key is absent. Its
     * four fields then stay null.
     */
    private ReceiveAddressBean receive_address = new ReceiveAddressBean();

    public String getBalance() {
        return balance;
    }

    public ReceiveAddressBean getReceive_address() {
        return receive_address;
    }

    public static class ReceiveAddressBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String address_name;
        private String address_phone;
        private String consignee_address;
        private String address_detail;

        public String getAddress_name() {
            return address_name;
        }

        public String getAddress_phone() {
            return address_phone;
        }

        public String getConsignee_address() {
            return consignee_address;
        }

        public String getAddress_detail() {
            return address_detail;
        }
    }
}
