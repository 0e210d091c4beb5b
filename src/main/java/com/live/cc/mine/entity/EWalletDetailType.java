package com.live.cc.mine.entity;

/**
 * Which wallet's movements to list: diamonds ("dot"), bag gifts ("bag") or coins ("coin", what
 * ApiFactory sends for any other type).
 */
public enum EWalletDetailType {
    WALLET_DETAIL_DIAMOND_TYPE, WALLET_DETAIL_BAG_TYP, WALLET_DETAIL_COIN_TYPE
}
