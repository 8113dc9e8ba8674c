package com.lanralor.coach.data;

/**
 * Declaration order fixes ordinal(); add new states after SENT.
 */
public enum MsgSendStatus {
    DEFAULT,//默认状态
    SENDING,//发送中
    FAILED,//发送失败
    SENT//已发送
}
