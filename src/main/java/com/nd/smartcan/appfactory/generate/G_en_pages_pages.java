/*
 * Builds a fixed, nested page configuration as maps and lists and returns it, keyed by page
 * identifier. createMap pushes each new container onto a stack, attaches it to its parent before
 * filling it, and pops it when its block closes, so the stack top is always the container being
 * filled. The root is pushed first and popped last, just before it is returned. Every map is a
 * LinkedHashMap, so iteration follows the order the keys are written here. Each call builds a new
 * tree, and no state is shared between calls.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Has no fields, so an instance holds no state. Every call to createMap yields an independent tree
 * that the caller may change without affecting later calls.
 */
public class G_en_pages_pages implements IJsonMapCreator{
	/**
	 * Takes no arguments and stores nothing, so creating an instance has no effect beyond
	 * allocating it.
	 */
	public G_en_pages_pages(){
		// Never runs; only keeps a reference to Hack
		if(Boolean.FALSE){
			System.out.println(Hack.class);
		}
	}

	@Override
	public Map<String,Object> createMap(){
		// The stack is typed as Object because it carries both maps and lists. Each cast after
		// peek is valid only because the matching push of that exact type comes immediately before
		// it.
		Stack<Object> stack=new Stack<Object>();
		// The capacity of 11 matches the eleven top-level entries added below. It is only a sizing
		// hint and does not limit the map.
		Map<String,Object> root=new LinkedHashMap<String,Object>(11);
		{
		// The root stays at the bottom of the stack until the final pop, so every top-level block
		// below attaches its entry to map0.
		stack.push(root);
		Map<String,Object> map0=(Map<String,Object>)stack.peek();
		{
		// Every block follows the same sequence: push, attach to the parent, fill, pop. The parent
		// already holds the same reference, so puts made after attaching still appear in the
		// returned tree.
		stack.push(new LinkedHashMap<String,Object>(8));
		map0.put("1506388691098",stack.peek());
		Map<String,Object> map1=(Map<String,Object>)stack.peek();
		map1.put("__namespace","com.nd.smartcan.appfactory.main_component");
		map1.put("__type","component");
		{
		stack.push(new LinkedHashMap<String,Object>(2));
		// The same name and namespace are written under both _component and component. These are
		// two separate map instances, so changing one later does not change the other.
		map1.put("_component",stack.peek());
		Map<String,Object> map2=(Map<String,Object>)stack.peek();
		map2.put("name","main_component");
		map2.put("namespace","com.nd.smartcan.appfactory");
		stack.pop();
		}
		// Both _page_name and page_name are set to "main", in the same way that the component data
		// is duplicated.
		map1.put("_page_name","main");
		{
		stack.push(new LinkedHashMap<String,Object>(2));
		map1.put("component",stack.peek());
		Map<String,Object> map3=(Map<String,Object>)stack.peek();
		map3.put("name","main_component");
		map3.put("namespace","com.nd.smartcan.appfactory");
		stack.pop();
		}
		map1.put("page_name","main");
		{
		stack.push(new LinkedHashMap<String,Object>(2));
		map1.put("properties",stack.peek());
		Map<String,Object> map4=(Map<String,Object>)stack.peek();
		{
		// The tab list holds five maps. Their add order, Learning, Notice, Chat, Circle and Me, is
		// the order a reader sees when iterating the list.
		stack.push(new ArrayList(5));
		map4.put("items",stack.peek());
		ArrayList<Object> items=(ArrayList<Object>)stack.peek();
		{
		// Each tab map has seven keys. _not_switch_tab and _stick are empty strings rather than
		// absent, so get returns "" instead of null.
		stack.push(new LinkedHashMap<String,Object>(7));
		items.add(stack.peek());
		Map<String,Object> map5=(Map<String,Object>)stack.peek();
		map5.put("_not_switch_tab","");
		map5.put("_stick","");
		// Each image name combines the page id, a per-tab segment and the target page name, and
		// image_selected adds a _selected suffix to the same name.
		map5.put("image","main_pageid_1506388691098_16a758a6_5f6a755d_forcestudy_image.png");
		map5.put("image_selected","main_pageid_1506388691098_16a758a6_5f6a755d_forcestudy_image_selected.png");
		map5.put("page","cmp://com.nd.hy.elearning/forcestudy");
		{
		// A capacity of 0 fits the empty param map. Putting it anyway means get("param") returns
		// an empty map instead of null.
		stack.push(new LinkedHashMap<String,Object>(0));
		map5.put("param",stack.peek());
		Map<String,Object> map6=(Map<String,Object>)stack.peek();
		stack.pop();
		}
		map5.put("text","Learning");
		stack.pop();
		}
		{
		// This block and the three after it repeat the first tab's shape. Only the image names,
		// the page URI, the param map and the text label change.
		stack.push(new LinkedHashMap<String,Object>(7));
		items.add(stack.peek());
		Map<String,Object> map5=(Map<String,Object>)stack.peek();
		map5.put("_not_switch_tab","");
		map5.put("_stick","");
		map5.put("image","main_pageid_1506388691098_16a758a6_0eb971c7_newshomepage_image.png");
		map5.put("image_selected","main_pageid_1506388691098_16a758a6_0eb971c7_newshomepage_image_selected.png");
		map5.put("page","cmp://com.nd.social.news/newsHomePage");
		{
		stack.push(new LinkedHashMap<String,Object>(0));
		map5.put("param",stack.peek());
		Map<String,Object> map7=(Map<String,Object>)stack.peek();
		stack.pop();
		}
		map5.put("text","Notice");
		stack.pop();
		}
		{
		stack.push(new LinkedHashMap<String,Object>(7));
		items.add(stack.peek());
		Map<String,Object> map5=(Map<String,Object>)stack.peek();
		map5.put("_not_switch_tab","");
		map5.put("_stick","");
		map5.put("image","main_pageid_1506388691098_16a758a6_6b0417f2_chat_list_image.png");
		map5.put("image_selected","main_pageid_1506388691098_16a758a6_6b0417f2_chat_list_image_selected.png");
		map5.put("page","cmp://com.nd.social.im/chat_list");
		{
		stack.push(new LinkedHashMap<String,Object>(0));
		map5.put("param",stack.peek());
		Map<String,Object> map8=(Map<String,Object>)stack.peek();
		stack.pop();
		}
		map5.put("text","Chat");
		stack.pop();
		}
		{
		stack.push(new LinkedHashMap<String,Object>(7));
		items.add(stack.peek());
		Map<String,Object> map5=(Map<String,Object>)stack.peek();
		map5.put("_not_switch_tab","");
		map5.put("_stick","");
		map5.put("image","main_pageid_1506388691098_16a758a6_cc0549ae_weibosquarelist_image.png");
		map5.put("image_selected","main_pageid_1506388691098_16a758a6_cc0549ae_weibosquarelist_image_selected.png");
		map5.put("page","cmp://com.nd.social.weibo/weiboSquareList");
		{
		stack.push(new LinkedHashMap<String,Object>(0));
		map5.put("param",stack.peek());
		Map<String,Object> map9=(Map<String,Object>)stack.peek();
		stack.pop();
		}
		map5.put("text","Circle");
		stack.pop();
		}
		{
		stack.push(new LinkedHashMap<String,Object>(7));
		items.add(stack.peek());
		Map<String,Object> map5=(Map<String,Object>)stack.peek();
		map5.put("_not_switch_tab","");
		map5.put("_stick","");
		map5.put("image","main_pageid_1506388691098_16a758a6_d254a6be_me_image.png");
		map5.put("image_selected","main_pageid_1506388691098_16a758a6_d254a6be_me_image_selected.png");
		map5.put("page","cmp://com.nd.pbl.pblcomponent/me");
		{
		stack.push(new LinkedHashMap<String,Object>(0));
		map5.put("param",stack.peek());
		Map<String,Object> map10=(Map<String,Object>)stack.peek();
		stack.pop();
		}
		map5.put("text","Me");
		stack.pop();
		}
		// Pops the tab list so the stack top is map4 again. This keeps each push matched by a pop
		// before map4's own block closes.
		stack.pop();
		}
		// page_display is a sibling of items inside properties, not part of any tab entry.
		map4.put("page_display","默认页面");
		stack.pop();
		}
		// The pageid query value equals this entry's top-level key, 1506388691098, which links the
		// template to its entry.
		map1.put("template","cmp://com.nd.smartcan.appfactory.main_component/main?pageid=1506388691098");
		stack.pop();
		}
		{
		stack.push(new LinkedHashMap<String,Object>(5));
		map0.put("cmp://com.nd.hy.e-exam/exam_preparation",stack.peek());
		Map<String,Object> map11=(Map<String,Object>)stack.peek();
		map11.put("__type","component");
		{
		stack.push(new LinkedHashMap<String,Object>(2));
		map11.put("component",stack.peek());
		Map<String,Object> map12=(Map<String,Object>)stack.peek();
		map12.put("name","e-exam");
		map12.put("namespace","com.nd.hy");
		stack.pop();
		}
		map11.put("page_name","exam_preparation");
		{
		stack.push(new LinkedHashMap<String,Object>(2));
		map11.put("properties",stack.peek());
		Map<String,Object> map13=(Map<String,Object>)stack.peek();
		// The intervals are the strings "2" and "10", not numbers, so a reader must parse them
		// before using them in arithmetic.
		map13.put("interval_subjects","2");
		map13.put("interval_time","10");
		stack.pop();
		}
		map11.put("template","cmp://com.nd.hy.e-exam/exam_preparation");
		stack.pop();
		}
		{
		stack.push(new LinkedHashMap<String,Object>(5));
		map0.put("cmp://com.nd.sdp.uc_component/login",stack.peek());
		Map<String,Object> map14=(Map<String,Object>)stack.peek();
		map14.put("__type","component");
		{
		stack.push(new LinkedHashMap<String,Object>(2));
		map14.put("component",stack.peek());
		Map<String,Object> map15=(Map<String,Object>)stack.peek();
		map15.put("name","uc_component");
		map15.put("namespace","com.nd.sdp");
		stack.pop();
		}
		map14.put("page_name","login");
		{
		// The capacity of 34 equals the number of login properties put into map16 below.
		stack.push(new LinkedHashMap<String,Object>(34));
		map14.put("properties",stack.peek());
		Map<String,Object> map16=(Map<String,Object>)stack.peek();
		map16.put("account_hint","Please enter your account.");
		map16.put("auto_login","");
		map16.put("customer_service_phone","");
		// Holds many hosts in one comma-separated string rather than a list, so a consumer must
		// split on commas. Entries are not trimmed, and this list and the suffix list below must
		// be kept in step by hand.
		map16.put("email_host_list","http://mail.qq.com/,http://mail.163.com/,http://mail.126.com/,http://mail.sina.com.cn/,http://mail.10086.cn/,http://mail.sohu.com/,http://mail.263.net/,http://vip.sina.com.cn/,http://vipmail.163.com/,http://mail.21cn.com/,http://mail.tom.com,http://mail.foxmail.com,http://mail.189.cn,http://mail.yeah.net/,https://www.outlook.com/,http://mail.yahoo.com,https://www.live.com/,https://mail.google.com,https://www.gmx.com,https://mail.aol.com,https://www.zoho.com/mail/,http://mail.lycos.com/,https://www.inbox.com/login.aspx?gdi=true,https://www.hushmail.com/");
		map16.put("email_suffix_list","@qq.com,@163.com,@126.com,@sina.com,@139.com,@sohu.com,@263.net,@vip.sina.com,@vip.163.com,@21cn.com,@tom.com,@foxmail.com,@189.cn,@yeah.net,@outlook.com,@yahoo.com,@hotmail.com,@gmail.com,@gmx.com,@aol.com,@zoho.com,@lycos.com,@inbox.com,@hushmail.com");
		// Points at the main component with pageid=tab. This differs from the numeric pageid used
		// by the main entry's template.
		map16.put("login_success_page","cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
		map16.put("login_uri","");
		map16.put("logo","login_72efe7aa_logo.png");
		map16.put("on_account_register_button_click","");
		map16.put("on_reset_password_button_click","");
		map16.put("open_forget_password","");
		// Flags here are either the string "false" or an empty string. These are distinct stored
		// values, and a reader that treats "" as unset will handle the two cases differently.
		map16.put("open_guide_login","false");
		map16.put("open_need_complete_userinfo","");
		map16.put("open_register_account","");
		map16.put("open_register_account_by_email","false");
		map16.put("open_sms_login","");
		map16.put("open_third_bind","false");
		map16.put("open_third_login","");
		map16.put("open_third_login_text","");
		map16.put("password","");
		// The password level is the string "0", kept as text like every other scalar in this tree.
		map16.put("password_level","0");
		map16.put("psw_hint","Please enter your password.");
		map16.put("register_success_page","");
		map16.put("show_password_switch","false");
		map16.put("show_user_agreement","false");
		// All six take-over keys, secrets and URLs for both platforms are stored as empty strings.
		map16.put("take_over_app_key_android","");
		map16.put("take_over_app_key_ios","");
		map16.put("take_over_app_secret_android","");
		map16.put("take_over_app_secret_ios","");
		map16.put("take_over_login_url_android","");
		map16.put("take_over_login_url_ios","");
		map16.put("uc_is_landscape","");
		map16.put("user_agreement_url","");
		map16.put("user_name","");
		stack.pop();
		}
		map14.put("template","cmp://com.nd.sdp.uc_component/login");
		stack.pop();
		}
		{
		stack.push(new LinkedHashMap<String,Object>(5));
		// Each of the six IM entries uses the same component map, with name im and namespace
		// com.nd.social. Only page_name, properties and template differ between them.
		map0.put("cmp://com.nd.social.im/chat",stack.peek());
		Map<String,Object> map17=(Map<String,Object>)stack.peek();
		map17.put("__type","component");
		{
		stack.push(new LinkedHashMap<String,Object>(2));
		map17.put("component",stack.peek());
		Map<String,Object> map18=(Map<String,Object>)stack.peek();
		map18.put("name","im");
		map18.put("namespace","com.nd.social");
		stack.pop();
		}
		map17.put("page_name","chat");
		{
		stack.push(new LinkedHashMap<String,Object>(3));
		map17.put("properties",stack.peek());
		Map<String,Object> map19=(Map<String,Object>)stack.peek();
		map19.put("im_chat_input_spell_check_default","true");
		map19.put("im_flash_chat_enable","true");
		map19.put("im_support_burn_message","true");
		stack.pop();
		}
		map17.put("template","cmp://com.nd.social.im/chat");
		stack.pop();
		}
		{
		stack.push(new LinkedHashMap<String,Object>(5));
		map0.put("cmp://com.nd.social.im/chat_list",stack.peek());
		Map<String,Object> map20=(Map<String,Object>)stack.peek();
		map20.put("__type","component");
		{
		stack.push(new LinkedHashMap<String,Object>(2));
		map20.put("component",stack.peek());
		Map<String,Object> map21=(Map<String,Object>)stack.peek();
		map21.put("name","im");
		map21.put("namespace","com.nd.social");
		stack.pop();
		}
		map20.put("page_name","chat_list");
		{
		stack.push(new LinkedHashMap<String,Object>(9));
		map20.put("properties",stack.peek());
		Map<String,Object> map22=(Map<String,Object>)stack.peek();
		map22.put("im_aide_visable","true");
		map22.put("im_chatlist_top_btn_visible","false");
		map22.put("im_community_enabled","true");
		map22.put("im_contact_click","");
		{
		// The menu order is a list of four single-key maps, not a list of strings. Each element
		// must be read through its im_nav_menu_item key, with values friend, group, aide and
		// qrcode in that order.
		stack.push(new ArrayList(4));
		map22.put("im_nav_menu_sort",stack.peek());
		ArrayList<Object> im_nav_menu_sort=(ArrayList<Object>)stack.peek();
		{
		stack.push(new LinkedHashMap<String,Object>(1));
		im_nav_menu_sort.add(stack.peek());
		Map<String,Object> map23=(Map<String,Object>)stack.peek();
		map23.put("im_nav_menu_item","friend");
		stack.pop();
		}
		{
		stack.push(new LinkedHashMap<String,Object>(1));
		im_nav_menu_sort.add(stack.peek());
		Map<String,Object> map24=(Map<String,Object>)stack.peek();
		map24.put("im_nav_menu_item","group");
		stack.pop();
		}
		{
		stack.push(new LinkedHashMap<String,Object>(1));
		im_nav_menu_sort.add(stack.peek());
		Map<String,Object> map25=(Map<String,Object>)stack.peek();
		map25.put("im_nav_menu_item","aide");
		stack.pop();
		}
		{
		stack.push(new LinkedHashMap<String,Object>(1));
		im_nav_menu_sort.add(stack.peek());
		Map<String,Object> map26=(Map<String,Object>)stack.peek();
		map26.put("im_nav_menu_item","qrcode");
		stack.pop();
		}
		// Closes the menu list so the remaining four im_recent and im_show properties are put into
		// map22 at the same level as the list.
		stack.pop();
		}
		map22.put("im_recent_all_readed_visible","true");
		map22.put("im_recent_more_icon","");
		map22.put("im_recent_more_menu_visible","true");
		map22.put("im_show_contact_tab","true");
		stack.pop();
		}
		map20.put("template","cmp://com.nd.social.im/chat_list");
		stack.pop();
		}
		{
		stack.push(new LinkedHashMap<String,Object>(5));
		map0.put("cmp://com.nd.social.im/contact",stack.peek());
		Map<String,Object> map27=(Map<String,Object>)stack.peek();
		map27.put("__type","component");
		{
		stack.push(new LinkedHashMap<String,Object>(2));
		map27.put("component",stack.peek());
		Map<String,Object> map28=(Map<String,Object>)stack.peek();
		map28.put("name","im");
		map28.put("namespace","com.nd.social");
		stack.pop();
		}
		map27.put("page_name","contact");
		{
		stack.push(new LinkedHashMap<String,Object>(1));
		map27.put("properties",stack.peek());
		Map<String,Object> map29=(Map<String,Object>)stack.peek();
		{
		// Uses the same list-of-single-key-maps shape as the chat list menu, with the
		// im_address_nav_item key holding friend, group, org and official.
		stack.push(new ArrayList(4));
		map29.put("im_address_nav_sort",stack.peek());
		ArrayList<Object> im_address_nav_sort=(ArrayList<Object>)stack.peek();
		{
		stack.push(new LinkedHashMap<String,Object>(1));
		im_address_nav_sort.add(stack.peek());
		Map<String,Object> map30=(Map<String,Object>)stack.peek();
		map30.put("im_address_nav_item","friend");
		stack.pop();
		}
		{
		stack.push(new LinkedHashMap<String,Object>(1));
		im_address_nav_sort.add(stack.peek());
		Map<String,Object> map31=(Map<String,Object>)stack.peek();
		map31.put("im_address_nav_item","group");
		stack.pop();
		}
		{
		stack.push(new LinkedHashMap<String,Object>(1));
		im_address_nav_sort.add(stack.peek());
		Map<String,Object> map32=(Map<String,Object>)stack.peek();
		map32.put("im_address_nav_item","org");
		stack.pop();
		}
		{
		stack.push(new LinkedHashMap<String,Object>(1));
		im_address_nav_sort.add(stack.peek());
		Map<String,Object> map33=(Map<String,Object>)stack.peek();
		map33.put("im_address_nav_item","official");
		stack.pop();
		}
		// Two consecutive pops are needed here, one closing the address list and one closing the
		// properties map, before template is set on map27.
		stack.pop();
		}
		stack.pop();
		}
		map27.put("template","cmp://com.nd.social.im/contact");
		stack.pop();
		}
		{
		stack.push(new LinkedHashMap<String,Object>(5));
		map0.put("cmp://com.nd.social.im/friend_list",stack.peek());
		Map<String,Object> map34=(Map<String,Object>)stack.peek();
		map34.put("__type","component");
		{
		stack.push(new LinkedHashMap<String,Object>(2));
		map34.put("component",stack.peek());
		Map<String,Object> map35=(Map<String,Object>)stack.peek();
		map35.put("name","im");
		map35.put("namespace","com.nd.social");
		stack.pop();
		}
		map34.put("page_name","friend_list");
		{
		stack.push(new LinkedHashMap<String,Object>(3));
		map34.put("properties",stack.peek());
		Map<String,Object> map36=(Map<String,Object>)stack.peek();
		map36.put("im_add_friend_page","");
		map36.put("im_close_friend","false");
		map36.put("im_friend_display_follow","true");
		stack.pop();
		}
		map34.put("template","cmp://com.nd.social.im/friend_list");
		stack.pop();
		}
		{
		stack.push(new LinkedHashMap<String,Object>(5));
		map0.put("cmp://com.nd.social.im/group_detail",stack.peek());
		Map<String,Object> map37=(Map<String,Object>)stack.peek();
		map37.put("__type","component");
		{
		stack.push(new LinkedHashMap<String,Object>(2));
		map37.put("component",stack.peek());
		Map<String,Object> map38=(Map<String,Object>)stack.peek();
		map38.put("name","im");
		map38.put("namespace","com.nd.social");
		stack.pop();
		}
		map37.put("page_name","group_detail");
		{
		// The capacity of 5 matches the five group detail properties. All values are strings,
		// including the "true" and "false" flags.
		stack.push(new LinkedHashMap<String,Object>(5));
		map37.put("properties",stack.peek());
		Map<String,Object> map39=(Map<String,Object>)stack.peek();
		map39.put("im_entry_group_pay_enable","false");
		map39.put("im_group_member_list_cell_click_enable","true");
		map39.put("im_group_space_url","local://com.nd.apf.h5.widget/1499229730851/index.html");
		map39.put("im_support_burn_message_group","true");
		map39.put("use_advanced_group_verification","true");
		stack.pop();
		}
		map37.put("template","cmp://com.nd.social.im/group_detail");
		stack.pop();
		}
		{
		stack.push(new LinkedHashMap<String,Object>(5));
		map0.put("cmp://com.nd.social.im/new_msg_notify_setting",stack.peek());
		Map<String,Object> map40=(Map<String,Object>)stack.peek();
		map40.put("__type","component");
		{
		stack.push(new LinkedHashMap<String,Object>(2));
		map40.put("component",stack.peek());
		Map<String,Object> map41=(Map<String,Object>)stack.peek();
		map41.put("name","im");
		map41.put("namespace","com.nd.social");
		stack.pop();
		}
		map40.put("page_name","new_msg_notify_setting");
		{
		stack.push(new LinkedHashMap<String,Object>(2));
		map40.put("properties",stack.peek());
		Map<String,Object> map42=(Map<String,Object>)stack.peek();
		map42.put("im_message_vibrate_remind","false");
		map42.put("im_message_voice_remind","false");
		stack.pop();
		}
		map40.put("template","cmp://com.nd.social.im/new_msg_notify_setting");
		stack.pop();
		}
		{
		stack.push(new LinkedHashMap<String,Object>(5));
		map0.put("cmp://com.nd.social.im/org_tree",stack.peek());
		Map<String,Object> map43=(Map<String,Object>)stack.peek();
		map43.put("__type","component");
		{
		stack.push(new LinkedHashMap<String,Object>(2));
		map43.put("component",stack.peek());
		Map<String,Object> map44=(Map<String,Object>)stack.peek();
		map44.put("name","im");
		map44.put("namespace","com.nd.social");
		stack.pop();
		}
		map43.put("page_name","org_tree");
		{
		// The capacity of 9 matches the nine org tree flags below, each stored as the string
		// "true" or "false".
		stack.push(new LinkedHashMap<String,Object>(9));
		map43.put("properties",stack.peek());
		Map<String,Object> map45=(Map<String,Object>)stack.peek();
		map45.put("im_org_code_visable","true");
		map45.put("im_org_increment_enable","false");
		map45.put("im_org_user_cell_click_support_config","false");
		map45.put("im_org_user_name_need_real_name","true");
		map45.put("im_orgtree_visable","true");
		map45.put("im_orgtree_vorg_merge","false");
		map45.put("im_search_orgtree","true");
		map45.put("im_show_org_root_users","false");
		map45.put("im_support_vorg","true");
		stack.pop();
		}
		map43.put("template","cmp://com.nd.social.im/org_tree");
		stack.pop();
		}
		{
		stack.push(new LinkedHashMap<String,Object>(6));
		map0.put("online://com.nd.sdp.component.imb-interaction/index.html",stack.peek());
		Map<String,Object> map46=(Map<String,Object>)stack.peek();
		map46.put("__namespace","com.nd.sdp.component.imb-interaction");
		map46.put("__type","component");
		{
		stack.push(new LinkedHashMap<String,Object>(2));
		map46.put("component",stack.peek());
		Map<String,Object> map47=(Map<String,Object>)stack.peek();
		map47.put("name","imb-interaction");
		map47.put("namespace","com.nd.sdp.component");
		stack.pop();
		}
		map46.put("page_name","index.html");
		{
		stack.push(new LinkedHashMap<String,Object>(2));
		map46.put("properties",stack.peek());
		Map<String,Object> map48=(Map<String,Object>)stack.peek();
		// Both properties exist only as empty strings, so the keys are present in the map but
		// carry no value.
		map48.put("_maf_show_navigationbar","");
		map48.put("uid","");
		stack.pop();
		}
		map46.put("template","online://com.nd.sdp.component.imb-interaction/index.html");
		stack.pop();
		}
		// Pops the root, which leaves the stack empty. Every push in the method has a matching
		// pop, so a new block added without its pop would leave the casts after later peeks
		// reading the wrong container.
		stack.pop();
		}
		// Returns the root map itself. Its nested LinkedHashMaps and ArrayLists are all mutable
		// and are referenced only by this tree.
		return root;
		}
        }
