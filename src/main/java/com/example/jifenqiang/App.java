/*
 * Holds one entry of the offer wall as six plain strings behind getters and setters;
 * jifen_ExitAdapter.addBook fills name, desc, img and jifen, and its getView reads img as the
 * icon's download url and, through its hash, as its cache file name.
 */
package com.example.jifenqiang;

/**
 * One app of the offer wall's list.
 */
public class App {
	private String name;
	private String img;
	private String type;
	private String url;
	private String jifen;
	private String desc;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getJifen() {
		return jifen;
	}

	public void setJifen(String jifen) {
		this.jifen = jifen;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
