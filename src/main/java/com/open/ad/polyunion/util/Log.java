package com.open.ad.polyunion.util;

public class Log {
}
