/*
 * Adds an order number to PhotoInfo's fields, and being Serializable through PhotoInfo lets it go
 * in an intent extra.
 */
package com.sytatec.tools.bean;

/** The order handed from screen to screen under the extra "data": a photo order and its number. */
public class OrderBean extends PhotoInfo {
    private String order_num;

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }
}
