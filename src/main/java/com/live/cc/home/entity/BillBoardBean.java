package com.live.cc.home.entity;

import com.live.cc.net.response.CloseResponse;

/**
 * One row of a room's contribution list; the same fields as an affinity list row.
 */
public class BillBoardBean extends CloseResponse {
}
