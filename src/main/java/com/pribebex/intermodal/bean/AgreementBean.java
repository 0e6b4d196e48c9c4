/*
 * Carries the agreement's title and address plus the yinsi title and address, filled by Gson from
 * matching keys. A missing key leaves its getter returning null.
 */
package com.pribebex.intermodal.bean;

/** AGREEMENT response. */
public class AgreementBean {
    private String agreement_title;
    private String agreement_url;
    private String yinsi_title;
    private String yinsi_url;

    public String getAgreement_title() {
        return agreement_title;
    }

    public String getAgreement_url() {
        return agreement_url;
    }

    public String getYinsi_title() {
        return yinsi_title;
    }

    public String getYinsi_url() {
        return yinsi_url;
    }
}
