package com.example.takeabath.Bean;

public class fenlei2bean {
}
