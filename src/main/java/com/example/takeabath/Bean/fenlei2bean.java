package com.example.takeabath.Bean;

/**
 * Element type of a list that ClassificationFragment declares and never fills.
 */
public class fenlei2bean {
}
