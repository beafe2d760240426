/*
 * A plain holder: the use count is kept as text rather than a number, and the VIP flag starts
 * false.
 */
package com.sytatec.tools.viewmodel;

/** Paid single uses left for one phone number. */
public class OrderRecord {
    private String phone;
    private String count;
    private boolean vip;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
