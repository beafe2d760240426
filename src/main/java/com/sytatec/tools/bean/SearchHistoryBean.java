package com.sytatec.tools.bean;

/**
 * A search kept for later; LocalAudioActivity holds a list of them that nothing fills yet.
 */
public class SearchHistoryBean {
}
