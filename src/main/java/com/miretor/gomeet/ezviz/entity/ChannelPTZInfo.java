/*
 * Carries an operation and a direction that are fixed at construction, plus a duration that starts
 * as Short and can be changed. Business sends Stop as "stop" and every other operation as "move",
 * and sends Long as "long" and anything else as "short".
 */
package com.miretor.gomeet.ezviz.entity;

/**
 * 云台控制指令：操作（转动/停止）、方向和转动时长。
 */
public class ChannelPTZInfo {

    /** 操作 */
    public enum Operation {
        Move, Stop
    }

    /** 方向 */
    public enum Direction {
        Up, Down, Left, Right, ZoomIn, ZoomOut
    }

    /** 转动时长 */
    public enum Duration {
        Short, Long
    }

    private Operation operation;
    private Direction direction;
    /**
     * Stays Short unless setDuration is called.
     */
    private Duration duration = Duration.Short;

    public ChannelPTZInfo(Operation operation, Direction direction) {
        this.operation = operation;
        this.direction = direction;
    }

    public Operation getOperation() {
        return operation;
    }

    public Direction getDirection() {
        return direction;
    }

    public Duration getDuration() {
        return duration;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }
}
