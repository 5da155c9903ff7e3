package me.shedaniel.autoconfig;

/** Stand-in for AutoConfig's ConfigData: the marker of a config class. */
public interface ConfigData {
}
