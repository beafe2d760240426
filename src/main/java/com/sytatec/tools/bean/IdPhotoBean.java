/*
 * Extends PhotoInfo with an id, a size label, an expiry time and a selected flag. The order-row
 * getters such as getProductName, getPrice and getImageUrl read the inherited PhotoInfo fields
 * under other names. The no-argument constructor leaves every field null or false.
 */
package com.sytatec.tools.bean;

/**
 * A photo order, stored in the "greendaopic" database (IdPhotoBeanDao). The id is the creation
 * time in milliseconds.
 */
public class IdPhotoBean extends PhotoInfo {
    private Long id;
    private String kb;
    private Long expTime;
    private boolean selected;

    /**
     * Most arguments go into the inherited PhotoInfo fields through its setters; only id, kb and
     * expTime are stored here.
     */
    public IdPhotoBean(Long id, String name, String url, String x_px, String mm, String time, String kb,
                       String money, Long expTime, boolean pay) {
        this.id = id;
        setName(name);
        setUrl(url);
        setX_px(x_px);
        setMm(mm);
        setTime(time);
        this.kb = kb;
        setMoney(money);
        this.expTime = expTime;
        setPay(pay);
    }

    public IdPhotoBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKb() {
        return kb;
    }

    public void setKb(String kb) {
        this.kb = kb;
    }

    public Long getExpTime() {
        return expTime;
    }

    public void setExpTime(Long expTime) {
        this.expTime = expTime;
    }

    /** A paid order counts as selected: the order rows show "已支付" for it. */
    public boolean isSelected() {
        // A paid order reads as selected whatever setSelected stored, so setSelected(false) cannot
        // clear it.
        return selected || isPay();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getProductName() {
        return getName();
    }

    public String getOrderNumber() {
        // A null id gives a null order number, not the text "null".
        return id == null ? null : String.valueOf(id);
    }

    public String getPrice() {
        return getMoney();
    }

    public String getImageUrl() {
        return getUrl();
    }

    /**
     * These two getters return x_px and mm under the names the order rows use.
     */
    public String getBaseTime() {
        return getX_px();
    }

    public String getHasPayFee() {
        return getMm();
    }

    @Override
    public String toString() {
        // Prints only id, name, url and pay.
        return "IdPhotoBean{id=" + id + ", name=" + getName() + ", url=" + getUrl() + ", pay=" + isPay() + "}";
    }
}
