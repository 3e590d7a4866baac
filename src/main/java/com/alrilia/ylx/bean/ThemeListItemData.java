package com.alrilia.ylx.bean;

/**
 * 清单及主题列表数据
 *
 */
public class ThemeListItemData extends BaseList<ThemeListItemBean> {
}
