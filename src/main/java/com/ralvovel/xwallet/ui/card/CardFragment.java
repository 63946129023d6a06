package com.ralvovel.xwallet.ui.card;

/**
 * 卡片
 */
public class CardFragment extends PlaceHolderFragment {

}
