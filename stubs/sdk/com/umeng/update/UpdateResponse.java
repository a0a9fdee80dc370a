package com.umeng.update;

/** Stand-in for the Umeng update SDK's answer (see UmengUpdateAgent); the stand-in never has one. */
public class UpdateResponse {
}
