/*
 * Holds the role details the game submits, as plain fields set one at a time. Only some fields
 * have getters: role id and name, zone id and name, vip, guild name and type can be read back.
 * Profession, gender, level, power and the other guild values are only written.
 */
package com.rennolia.single.entry;

/**
 * The player's role as the game submits it; type is one of KaiserConst.SubmitType.
 */
public class GameInfo {
	private String roleId;
	private String roleName;
	/**
	 * The profession is kept as an int id beside its name, while roleId is a string, as in the
	 * tests' "r1".
	 */
	private int professionid;
	private String profession;
	private String gender;
	private int level;
	private int zoneId;
	private String zoneName;
	private int power;
	private int vip;
	private int guildId;
	private String guildRoleName;
	private int guildLevel;
	private String guildName;
	/**
	 * The type is stored as a string, while MainActivity.SumbitPlayerInfo takes it as an int.
	 * GameCallsTest expects types 1, 2 and 4 to show as enterServer, levelUp and createRole, and
	 * type 3 to show nothing.
	 */
	private String type;

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setProfessionid(int professionid) {
		this.professionid = professionid;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getZoneId() {
		return zoneId;
	}

	public void setZoneId(int zoneId) {
		this.zoneId = zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public int getVip() {
		return vip;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public void setGuildId(int guildId) {
		this.guildId = guildId;
	}

	public void setGuildRoleName(String guildRoleName) {
		this.guildRoleName = guildRoleName;
	}

	public void setGuildLevel(int guildLevel) {
		this.guildLevel = guildLevel;
	}

	public String getGuildName() {
		return guildName;
	}

	public void setGuildName(String guildName) {
		this.guildName = guildName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
