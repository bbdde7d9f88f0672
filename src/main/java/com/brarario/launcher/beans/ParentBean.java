/*
 * Wraps a single HomeBean, reachable through its public field or through getHome and setHome.
 */
package com.brarario.launcher.beans;

public class ParentBean {
	public HomeBean Home;

	public HomeBean getHome()
	{
		return Home;
	}

	public void setHome(HomeBean responseBean) {
		this.Home = responseBean;
	}
}
