package com.sytatec.tools.bean;

/** The order OrderPhotoActivity hands on; one kind of OrderBean, so the screens that read "data" as an OrderBean take it. */
public class OrderInfo extends OrderBean {
}
