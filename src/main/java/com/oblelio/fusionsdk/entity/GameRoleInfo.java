/*
 * Wraps only the integer dataType that the game passes along with a payment or role report.
 */
package com.oblelio.fusionsdk.entity;

/**
 * 游戏角色信息, dataType 为上报类型
 */
public class GameRoleInfo {
	private final int dataType;

	public GameRoleInfo(int dataType) {
		this.dataType = dataType;
	}

	public int getDataType() {
		return dataType;
	}
}
