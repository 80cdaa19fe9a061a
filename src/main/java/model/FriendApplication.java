package model;

/**
 * IM数据（成员由IM模块补充）
 */
public class FriendApplication {
}
