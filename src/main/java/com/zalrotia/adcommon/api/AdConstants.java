/*
 * Static configuration for the common library: the server base address, channel, support contact,
 * rewarded-video slot and member price. It also holds the storage keys of the tools' use counters,
 * each with a default count of 3. Everything is final except channel, which can be reassigned at
 * run time.
 */
package com.zalrotia.adcommon.api;

/**
 * 常量配置
 */
public class AdConstants {
    /**
     * 服务器地址：设置了系统属性 tools.server.url 时指向它（运行与测试中的替代服务器），否则为占位地址
     */
    public static final String BASE_URL = System.getProperty("tools.server.url", "http://tools-service.example:8080/");

    /**
     * 渠道
     */
    public static String channel = "xiaomi";

    /**
     * 客服QQ
     */
    public static final String SERVICE_QQ = "800000000";

    /**
     * 激励视频广告位
     */
    public static final String REWARD_VIDEO_CODE_ID = "945000000";

    /**
     * 会员订单金额
     */
    public static final String MEMBER_PRICE = "0.00";

    /**
     * 看视频奖励的次数（音频提取）
     */
    public static final String COUNT_KEY = "count";
    public static final int DEFAULT_COUNT = 3;

    /**
     * 看视频奖励的免费次数（音频工具）
     */
    public static final String FREE_COUNT_KEY = "free_count";
    public static final int DEFAULT_FREE_COUNT = 3;

    /**
     * 解压缩使用次数（两个名字是同一个键）
     */
    public static final String KEY_USE_NUMBER = "use_number";
    public static final String USE_NUMBER = KEY_USE_NUMBER;
}
