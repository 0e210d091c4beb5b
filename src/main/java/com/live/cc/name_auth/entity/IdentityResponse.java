package com.live.cc.name_auth.entity;

public class IdentityResponse {
}
