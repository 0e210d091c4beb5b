package com.live.cc.mine.entity;

public enum EWalletDetailType {
    WALLET_DETAIL_DIAMOND_TYPE, WALLET_DETAIL_BAG_TYP
}
