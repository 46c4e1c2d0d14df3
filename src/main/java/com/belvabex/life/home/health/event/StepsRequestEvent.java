package com.belvabex.life.home.health.event;

//请求步数
public class StepsRequestEvent {

}
