/*
 * Distinct integer constants 1 through 15 that tag kinds of items, such as banners, grids, titles
 * and brand blocks.
 */
package com.belvavik.gs.util.api;

public interface IType {
    int TYPE_BANNER = 1;
    int TYPE_LINEAR = 2;
    int TYPE_ONEN = 3;
    int TYPE_GRID = 4;
    int TYPE_TITLE = 5;
    //品牌
    int TYPE_BIG_BRAND = 6;
    int TYPE_3_BRAND = 7;
    int TYPE_2_BRAND = 8;
    int TYPE_f_BRAND = 9;
    int TYPE_TOUTIAO = 10;
    int TYPE_JJP_LOGO_S = 11;
    int TYPE_BT_BANNER = 12;
    int TYPE_TXT_SLIDE = 13;
    int TYPE_BT_BRAND = 14;
    int TYPE_BT_GOODS = 15;
}
