/*
 * Builds one fixed, nested configuration tree of pages out of Maps and Lists and returns it from
 * createMap. Each root key names a page and maps to an entry with its component name and
 * namespace, page name, a properties map and a template URI; the first entry, keyed by a numeric
 * id, also describes a five-tab main page. Construction runs on a Stack of open containers: a new
 * container is pushed, linked into the container beneath it through peek, filled, then popped so
 * that its parent is on top again. Each page entry finishes with only the root left on the stack,
 * so the next entry lands beside it, and the root is what gets returned. Every leaf value is a
 * String; only the nested maps and lists are not.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * The class has no fields, so each createMap call builds a fresh tree and separate calls share no
 * state.
 */
public class G_zhCN_pages_pages implements IJsonMapCreator {
	public G_zhCN_pages_pages(){
        if (Boolean.FALSE){System.out.println(Hack.class);}
	}
	@Override
	public Map<String, Object> createMap() {
		// The stack holds the chain of containers from the root down to the one being filled; the
		// top is always the target of the next put or add, so every push must be matched by a pop
		// before the parent gets its next key.
		Stack<Object> stack = new Stack<>();
		// The root map is returned at the end; the 11 passed here equals the number of page
		// entries put into it, and LinkedHashMap keeps them in insertion order.
		Map<String, Object> map = new LinkedHashMap(11);
	stack.push(map);
		
	// map1 stays bound to the root for the whole method, which is why every later page entry is
	// put through map1 even after map2 is reassigned.
	Map<String, Object> map1 = (Map<String, Object>) stack.peek();
			// Push then peek: the new map becomes the top and is stored in its parent at once, so
			// later writes through peek fill a map already linked into the tree.
			stack.push(new LinkedHashMap(8));
		map1.put("1506388691098", stack.peek());
		
	// map2 refers to this first page entry only until the entry is finished; at the first return
	// to the root it is reassigned to the root map.
	Map<String, Object> map2 = (Map<String, Object>) stack.peek();
		map2.put("__namespace", "com.nd.smartcan.appfactory.main_component");
		map2.put("__type", "component");
			// Unlike the other entries, this one carries both "_component" and "component" maps
			// with the same name and namespace, and both "_page_name" and "page_name".
			stack.push(new LinkedHashMap(2));
		map2.put("_component", stack.peek());
		
	Map<String, Object> map3 = (Map<String, Object>) stack.peek();
		map3.put("name", "main_component");
		map3.put("namespace", "com.nd.smartcan.appfactory");
		

		// Popping the component map makes the page entry the top again, so from here on map3
		// points at the page entry, not at the component map it held before.
		stack.pop();
		map3 = (Map<String, Object>) stack.peek();
		map3.put("_page_name", "main");
		
			stack.push(new LinkedHashMap(2));
		map3.put("component", stack.peek());
		
	// map4 is the second component map; it gets the same two keys as the first and is popped right
	// after.
	Map<String, Object> map4 = (Map<String, Object>) stack.peek();
		map4.put("name", "main_component");
		map4.put("namespace", "com.nd.smartcan.appfactory");
		

		stack.pop();
		map3 = (Map<String, Object>) stack.peek();
		map3.put("page_name", "main");
		
			// The properties map gets two keys: "items", the tab list, and "page_display", which
			// is put only after the whole list is built.
			stack.push(new LinkedHashMap(2));
		map3.put("properties", stack.peek());
		
	Map<String, Object> map5 = (Map<String, Object>) stack.peek();
					// The list gets one map per tab, five in all, appended in the order written
					// here; ArrayList keeps that order, so list position is tab position.
					stack.push(new ArrayList(5));
			map5.put("items", stack.peek());
					
					ArrayList list1 = (ArrayList)stack.peek();
						// Each tab map gets seven keys in fixed order: two empty flags, image and
						// selected-image file names, a page URI, an empty param map and a text
						// label.
						stack.push(new LinkedHashMap(7));
			list1.add(stack.peek());
			
					Map<String, Object> map7 = (Map<String, Object>) stack.peek();
				map7.put("_not_switch_tab", "");
				map7.put("_stick", "");
				map7.put("image", "main_pageid_1506388691098_16a758a6_5f6a755d_forcestudy_image.png");
				map7.put("image_selected", "main_pageid_1506388691098_16a758a6_5f6a755d_forcestudy_image_selected.png");
				map7.put("page", "cmp://com.nd.hy.elearning/forcestudy");
					// The param map is pushed and popped with no entries, so each tab carries an
					// empty "param" map rather than no "param" key.
					stack.push(new LinkedHashMap(0));
			map7.put("param", stack.peek());
			
					Map<String, Object> map8 = (Map<String, Object>) stack.peek();
							

				// Popping the empty param map brings the tab map back to the top, so "text" is
				// written after "param" and keeps that key order.
				stack.pop();
				map7 = (Map<String, Object>) stack.peek();
				map7.put("text", "学习");
				
						// Popping the finished tab map exposes the list again; the next tab map is
						// pushed and appended, so its place in the list follows this one.
						stack.pop();
						list1 = (ArrayList)stack.peek();
						stack.push(new LinkedHashMap(7));
			list1.add(stack.peek());
			
					// The second tab repeats the first tab's seven-key pattern with its own file
					// names, page URI and label.
					map7 = (Map<String, Object>) stack.peek();
				map7.put("_not_switch_tab", "");
				map7.put("_stick", "");
				map7.put("image", "main_pageid_1506388691098_16a758a6_0eb971c7_newshomepage_image.png");
				map7.put("image_selected", "main_pageid_1506388691098_16a758a6_0eb971c7_newshomepage_image_selected.png");
				map7.put("page", "cmp://com.nd.social.news/newsHomePage");
					stack.push(new LinkedHashMap(0));
			map7.put("param", stack.peek());
			
					Map<String, Object> map9 = (Map<String, Object>) stack.peek();
							

				stack.pop();
				map7 = (Map<String, Object>) stack.peek();
				map7.put("text", "公告");
				
						// Same step between tabs: pop the tab map, peek the list, push and append
						// the next one, here the third.
						stack.pop();
						list1 = (ArrayList)stack.peek();
						stack.push(new LinkedHashMap(7));
			list1.add(stack.peek());
			
					map7 = (Map<String, Object>) stack.peek();
				map7.put("_not_switch_tab", "");
				map7.put("_stick", "");
				map7.put("image", "main_pageid_1506388691098_16a758a6_6b0417f2_chat_list_image.png");
				map7.put("image_selected", "main_pageid_1506388691098_16a758a6_6b0417f2_chat_list_image_selected.png");
				map7.put("page", "cmp://com.nd.social.im/chat_list");
					stack.push(new LinkedHashMap(0));
			map7.put("param", stack.peek());
			
					Map<String, Object> map10 = (Map<String, Object>) stack.peek();
							

				stack.pop();
				map7 = (Map<String, Object>) stack.peek();
				map7.put("text", "消息");
				
						// Fourth tab, built by the same pop, peek, push and add sequence.
						stack.pop();
						list1 = (ArrayList)stack.peek();
						stack.push(new LinkedHashMap(7));
			list1.add(stack.peek());
			
					map7 = (Map<String, Object>) stack.peek();
				map7.put("_not_switch_tab", "");
				map7.put("_stick", "");
				map7.put("image", "main_pageid_1506388691098_16a758a6_cc0549ae_weibosquarelist_image.png");
				map7.put("image_selected", "main_pageid_1506388691098_16a758a6_cc0549ae_weibosquarelist_image_selected.png");
				map7.put("page", "cmp://com.nd.social.weibo/weiboSquareList");
					stack.push(new LinkedHashMap(0));
			map7.put("param", stack.peek());
			
					Map<String, Object> map11 = (Map<String, Object>) stack.peek();
							

				stack.pop();
				map7 = (Map<String, Object>) stack.peek();
				map7.put("text", "朋友圈");
				
						// Fifth and last tab; after it the list holds five maps.
						stack.pop();
						list1 = (ArrayList)stack.peek();
						stack.push(new LinkedHashMap(7));
			list1.add(stack.peek());
			
					map7 = (Map<String, Object>) stack.peek();
				map7.put("_not_switch_tab", "");
				map7.put("_stick", "");
				map7.put("image", "main_pageid_1506388691098_16a758a6_d254a6be_me_image.png");
				map7.put("image_selected", "main_pageid_1506388691098_16a758a6_d254a6be_me_image_selected.png");
				map7.put("page", "cmp://com.nd.pbl.pblcomponent/me");
					stack.push(new LinkedHashMap(0));
			map7.put("param", stack.peek());
			
					Map<String, Object> map12 = (Map<String, Object>) stack.peek();
							

				stack.pop();
				map7 = (Map<String, Object>) stack.peek();
				map7.put("text", "我");
				
						// Two pops: the first removes the last tab map, the second removes the
						// list, leaving the properties map on top to receive "page_display" after
						// "items".
						stack.pop();
					ArrayList items = (ArrayList)stack.peek();
		stack.pop();
		map5 = (Map<String, Object>) stack.peek();
		map5.put("page_display", "默认页面");
		

		// Popping the properties map brings the page entry back; its template URI carries, as the
		// pageid query value, the same id that keys this entry in the root.
		stack.pop();
		map3 = (Map<String, Object>) stack.peek();
		map3.put("template", "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=1506388691098");
		

		// This pop leaves only the root on the stack, so map2 now points at the root, the same map
		// as map1; the new entry is stored through map1 under a key equal to its own template URI.
		stack.pop();
		map2 = (Map<String, Object>) stack.peek();
			stack.push(new LinkedHashMap(5));
		map1.put("cmp://com.nd.hy.e-exam/exam_preparation", stack.peek());
		
	// This entry and the ones after it share a five-key shape: "__type", "component", "page_name",
	// "properties" and "template", matching the capacity of 5.
	Map<String, Object> map13 = (Map<String, Object>) stack.peek();
		map13.put("__type", "component");
			stack.push(new LinkedHashMap(2));
		map13.put("component", stack.peek());
		
	Map<String, Object> map14 = (Map<String, Object>) stack.peek();
		map14.put("name", "e-exam");
		map14.put("namespace", "com.nd.hy");
		

		// Popping the component map returns to the page entry, so "page_name" is written after
		// "component", as in every later entry.
		stack.pop();
		map13 = (Map<String, Object>) stack.peek();
		map13.put("page_name", "exam_preparation");
		
			stack.push(new LinkedHashMap(2));
		map13.put("properties", stack.peek());
		
	Map<String, Object> map15 = (Map<String, Object>) stack.peek();
		// Numeric settings such as "2" and "10" are stored as strings, as are the "true"/"false"
		// flags elsewhere; anything reading them has to parse the text.
		map15.put("interval_subjects", "2");
		map15.put("interval_time", "10");
		

		// Pop the properties map, then add the template to the page entry; the next pop returns to
		// the root.
		stack.pop();
		map13 = (Map<String, Object>) stack.peek();
		map13.put("template", "cmp://com.nd.hy.e-exam/exam_preparation");
		

		stack.pop();
		map2 = (Map<String, Object>) stack.peek();
			stack.push(new LinkedHashMap(5));
		// Login page entry; its properties map is the largest in the tree.
		map1.put("cmp://com.nd.sdp.uc_component/login", stack.peek());
		
	Map<String, Object> map16 = (Map<String, Object>) stack.peek();
		map16.put("__type", "component");
			stack.push(new LinkedHashMap(2));
		map16.put("component", stack.peek());
		
	Map<String, Object> map17 = (Map<String, Object>) stack.peek();
		map17.put("name", "uc_component");
		map17.put("namespace", "com.nd.sdp");
		

		stack.pop();
		map16 = (Map<String, Object>) stack.peek();
		map16.put("page_name", "login");
		
			// The login properties map gets 34 keys, matching the capacity; many hold the empty
			// string, so the key is present with an empty value rather than absent.
			stack.push(new LinkedHashMap(34));
		map16.put("properties", stack.peek());
		
	Map<String, Object> map18 = (Map<String, Object>) stack.peek();
		map18.put("account_hint", "请输入帐号");
		map18.put("auto_login", "");
		map18.put("customer_service_phone", "");
		// The hosts are kept as one comma-separated string, not a list; the suffix value on the
		// next line uses the same format, and either has to be split on commas.
		map18.put("email_host_list", "http://mail.qq.com/,http://mail.163.com/,http://mail.126.com/,http://mail.sina.com.cn/,http://mail.10086.cn/,http://mail.sohu.com/,http://mail.263.net/,http://vip.sina.com.cn/,http://vipmail.163.com/,http://mail.21cn.com/,http://mail.tom.com,http://mail.foxmail.com,http://mail.189.cn,http://mail.yeah.net/,https://www.outlook.com/,http://mail.yahoo.com,https://www.live.com/,https://mail.google.com,https://www.gmx.com,https://mail.aol.com,https://www.zoho.com/mail/,http://mail.lycos.com/,https://www.inbox.com/login.aspx?gdi=true,https://www.hushmail.com/");
		map18.put("email_suffix_list", "@qq.com,@163.com,@126.com,@sina.com,@139.com,@sohu.com,@263.net,@vip.sina.com,@vip.163.com,@21cn.com,@tom.com,@foxmail.com,@189.cn,@yeah.net,@outlook.com,@yahoo.com,@hotmail.com,@gmail.com,@gmx.com,@aol.com,@zoho.com,@lycos.com,@inbox.com,@hushmail.com");
		// The login success page points at the same main template as the first entry, but with
		// pageid=tab rather than that entry's numeric id.
		map18.put("login_success_page", "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
		map18.put("login_uri", "");
		map18.put("logo", "login_72efe7aa_logo.png");
		map18.put("on_account_register_button_click", "");
		map18.put("on_reset_password_button_click", "");
		map18.put("open_forget_password", "");
		map18.put("open_guide_login", "false");
		map18.put("open_need_complete_userinfo", "");
		map18.put("open_register_account", "");
		map18.put("open_register_account_by_email", "false");
		map18.put("open_sms_login", "");
		map18.put("open_third_bind", "false");
		map18.put("open_third_login", "");
		map18.put("open_third_login_text", "");
		map18.put("password", "");
		map18.put("password_level", "0");
		map18.put("psw_hint", "请输入密码");
		map18.put("register_success_page", "");
		map18.put("show_password_switch", "false");
		map18.put("show_user_agreement", "false");
		map18.put("take_over_app_key_android", "");
		map18.put("take_over_app_key_ios", "");
		map18.put("take_over_app_secret_android", "");
		map18.put("take_over_app_secret_ios", "");
		map18.put("take_over_login_url_android", "");
		map18.put("take_over_login_url_ios", "");
		map18.put("uc_is_landscape", "");
		map18.put("user_agreement_url", "");
		map18.put("user_name", "");
		

		// Pop the properties map so the login page entry is on top again for its template.
		stack.pop();
		map16 = (Map<String, Object>) stack.peek();
		map16.put("template", "cmp://com.nd.sdp.uc_component/login");
		

		stack.pop();
		map2 = (Map<String, Object>) stack.peek();
			stack.push(new LinkedHashMap(5));
		// The chat entry uses component name "im" under "com.nd.social", as do the five im entries
		// that follow.
		map1.put("cmp://com.nd.social.im/chat", stack.peek());
		
	Map<String, Object> map19 = (Map<String, Object>) stack.peek();
		map19.put("__type", "component");
			stack.push(new LinkedHashMap(2));
		map19.put("component", stack.peek());
		
	Map<String, Object> map20 = (Map<String, Object>) stack.peek();
		map20.put("name", "im");
		map20.put("namespace", "com.nd.social");
		

		stack.pop();
		map19 = (Map<String, Object>) stack.peek();
		map19.put("page_name", "chat");
		
			// Three string flags, all "true", make up the chat properties.
			stack.push(new LinkedHashMap(3));
		map19.put("properties", stack.peek());
		
	Map<String, Object> map21 = (Map<String, Object>) stack.peek();
		map21.put("im_chat_input_spell_check_default", "true");
		map21.put("im_flash_chat_enable", "true");
		map21.put("im_support_burn_message", "true");
		

		stack.pop();
		map19 = (Map<String, Object>) stack.peek();
		map19.put("template", "cmp://com.nd.social.im/chat");
		

		stack.pop();
		map2 = (Map<String, Object>) stack.peek();
			stack.push(new LinkedHashMap(5));
		// The chat_list entry's properties mix plain strings with one nested list.
		map1.put("cmp://com.nd.social.im/chat_list", stack.peek());
		
	Map<String, Object> map22 = (Map<String, Object>) stack.peek();
		map22.put("__type", "component");
			stack.push(new LinkedHashMap(2));
		map22.put("component", stack.peek());
		
	Map<String, Object> map23 = (Map<String, Object>) stack.peek();
		map23.put("name", "im");
		map23.put("namespace", "com.nd.social");
		

		stack.pop();
		map22 = (Map<String, Object>) stack.peek();
		map22.put("page_name", "chat_list");
		
			// Nine keys go in here; "im_nav_menu_sort" is the only one whose value is a list
			// rather than a string.
			stack.push(new LinkedHashMap(9));
		map22.put("properties", stack.peek());
		
	Map<String, Object> map24 = (Map<String, Object>) stack.peek();
		map24.put("im_aide_visable", "true");
		map24.put("im_chatlist_top_btn_visible", "false");
		map24.put("im_community_enabled", "true");
		map24.put("im_contact_click", "");
					// The list gets four one-key maps, each keyed "im_nav_menu_item", in the order
					// friend, group, aide, qrcode; the menu order is carried only by list
					// position.
					stack.push(new ArrayList(4));
			map24.put("im_nav_menu_sort", stack.peek());
					
					ArrayList list2 = (ArrayList)stack.peek();
						stack.push(new LinkedHashMap(1));
			list2.add(stack.peek());
			
					Map<String, Object> map26 = (Map<String, Object>) stack.peek();
				map26.put("im_nav_menu_item", "friend");
				
						// Between items: pop the finished item map, peek the list, then push and
						// append the next item map.
						stack.pop();
						list2 = (ArrayList)stack.peek();
						stack.push(new LinkedHashMap(1));
			list2.add(stack.peek());
			
					map26 = (Map<String, Object>) stack.peek();
				map26.put("im_nav_menu_item", "group");
				
						stack.pop();
						list2 = (ArrayList)stack.peek();
						stack.push(new LinkedHashMap(1));
			list2.add(stack.peek());
			
					map26 = (Map<String, Object>) stack.peek();
				map26.put("im_nav_menu_item", "aide");
				
						stack.pop();
						list2 = (ArrayList)stack.peek();
						stack.push(new LinkedHashMap(1));
			list2.add(stack.peek());
			
					map26 = (Map<String, Object>) stack.peek();
				map26.put("im_nav_menu_item", "qrcode");
				
						// The first pop removes the last item map and the second the list, so the
						// remaining four keys land in the properties map after "im_nav_menu_sort".
						stack.pop();
					ArrayList list3 = (ArrayList)stack.peek();
		stack.pop();
		map24 = (Map<String, Object>) stack.peek();
		map24.put("im_recent_all_readed_visible", "true");
		map24.put("im_recent_more_icon", "");
		map24.put("im_recent_more_menu_visible", "true");
		map24.put("im_show_contact_tab", "true");
		

		// Pop the properties map to return to the chat_list entry for its template.
		stack.pop();
		map22 = (Map<String, Object>) stack.peek();
		map22.put("template", "cmp://com.nd.social.im/chat_list");
		

		stack.pop();
		map2 = (Map<String, Object>) stack.peek();
			stack.push(new LinkedHashMap(5));
		map1.put("cmp://com.nd.social.im/contact", stack.peek());
		
	Map<String, Object> map27 = (Map<String, Object>) stack.peek();
		map27.put("__type", "component");
			stack.push(new LinkedHashMap(2));
		map27.put("component", stack.peek());
		
	Map<String, Object> map28 = (Map<String, Object>) stack.peek();
		map28.put("name", "im");
		map28.put("namespace", "com.nd.social");
		

		stack.pop();
		map27 = (Map<String, Object>) stack.peek();
		map27.put("page_name", "contact");
		
			// The contact properties map holds one key, the nested "im_address_nav_sort" list.
			stack.push(new LinkedHashMap(1));
		map27.put("properties", stack.peek());
		
	Map<String, Object> map29 = (Map<String, Object>) stack.peek();
					// Same pattern as the chat_list menu, but keyed "im_address_nav_item", in the
					// order friend, group, org, official.
					stack.push(new ArrayList(4));
			map29.put("im_address_nav_sort", stack.peek());
					
					ArrayList list4 = (ArrayList)stack.peek();
						stack.push(new LinkedHashMap(1));
			list4.add(stack.peek());
			
					Map<String, Object> map31 = (Map<String, Object>) stack.peek();
				map31.put("im_address_nav_item", "friend");
				
						stack.pop();
						list4 = (ArrayList)stack.peek();
						stack.push(new LinkedHashMap(1));
			list4.add(stack.peek());
			
					map31 = (Map<String, Object>) stack.peek();
				map31.put("im_address_nav_item", "group");
				
						stack.pop();
						list4 = (ArrayList)stack.peek();
						stack.push(new LinkedHashMap(1));
			list4.add(stack.peek());
			
					map31 = (Map<String, Object>) stack.peek();
				map31.put("im_address_nav_item", "org");
				
						stack.pop();
						list4 = (ArrayList)stack.peek();
						stack.push(new LinkedHashMap(1));
			list4.add(stack.peek());
			
					map31 = (Map<String, Object>) stack.peek();
				map31.put("im_address_nav_item", "official");
				
						// The two pops remove the last item map and the list; the properties map
						// gets no more keys, so it holds only the sort list.
						stack.pop();
					ArrayList list5 = (ArrayList)stack.peek();
		stack.pop();
		map29 = (Map<String, Object>) stack.peek();
		

		// Pop the properties map to return to the contact entry for its template.
		stack.pop();
		map27 = (Map<String, Object>) stack.peek();
		map27.put("template", "cmp://com.nd.social.im/contact");
		

		stack.pop();
		map2 = (Map<String, Object>) stack.peek();
			stack.push(new LinkedHashMap(5));
		map1.put("cmp://com.nd.social.im/friend_list", stack.peek());
		
	Map<String, Object> map32 = (Map<String, Object>) stack.peek();
		map32.put("__type", "component");
			stack.push(new LinkedHashMap(2));
		map32.put("component", stack.peek());
		
	Map<String, Object> map33 = (Map<String, Object>) stack.peek();
		map33.put("name", "im");
		map33.put("namespace", "com.nd.social");
		

		stack.pop();
		map32 = (Map<String, Object>) stack.peek();
		map32.put("page_name", "friend_list");
		
			// Three friend-list settings; "im_add_friend_page" is stored as an empty string.
			stack.push(new LinkedHashMap(3));
		map32.put("properties", stack.peek());
		
	Map<String, Object> map34 = (Map<String, Object>) stack.peek();
		map34.put("im_add_friend_page", "");
		map34.put("im_close_friend", "false");
		map34.put("im_friend_display_follow", "true");
		

		stack.pop();
		map32 = (Map<String, Object>) stack.peek();
		map32.put("template", "cmp://com.nd.social.im/friend_list");
		

		stack.pop();
		map2 = (Map<String, Object>) stack.peek();
			stack.push(new LinkedHashMap(5));
		map1.put("cmp://com.nd.social.im/group_detail", stack.peek());
		
	Map<String, Object> map35 = (Map<String, Object>) stack.peek();
		map35.put("__type", "component");
			stack.push(new LinkedHashMap(2));
		map35.put("component", stack.peek());
		
	Map<String, Object> map36 = (Map<String, Object>) stack.peek();
		map36.put("name", "im");
		map36.put("namespace", "com.nd.social");
		

		stack.pop();
		map35 = (Map<String, Object>) stack.peek();
		map35.put("page_name", "group_detail");
		
			stack.push(new LinkedHashMap(5));
		map35.put("properties", stack.peek());
		
	Map<String, Object> map37 = (Map<String, Object>) stack.peek();
		map37.put("im_entry_group_pay_enable", "false");
		map37.put("im_group_member_list_cell_click_enable", "true");
		map37.put("im_group_space_url", "local://com.nd.apf.h5.widget/1499229730851/index.html");
		map37.put("im_support_burn_message_group", "true");
		map37.put("use_advanced_group_verification", "true");
		

		stack.pop();
		map35 = (Map<String, Object>) stack.peek();
		map35.put("template", "cmp://com.nd.social.im/group_detail");
		

		stack.pop();
		map2 = (Map<String, Object>) stack.peek();
			stack.push(new LinkedHashMap(5));
		map1.put("cmp://com.nd.social.im/new_msg_notify_setting", stack.peek());
		
	Map<String, Object> map38 = (Map<String, Object>) stack.peek();
		map38.put("__type", "component");
			stack.push(new LinkedHashMap(2));
		map38.put("component", stack.peek());
		
	Map<String, Object> map39 = (Map<String, Object>) stack.peek();
		map39.put("name", "im");
		map39.put("namespace", "com.nd.social");
		

		stack.pop();
		map38 = (Map<String, Object>) stack.peek();
		map38.put("page_name", "new_msg_notify_setting");
		
			// Two notification settings, both "false".
			stack.push(new LinkedHashMap(2));
		map38.put("properties", stack.peek());
		
	Map<String, Object> map40 = (Map<String, Object>) stack.peek();
		map40.put("im_message_vibrate_remind", "false");
		map40.put("im_message_voice_remind", "false");
		

		stack.pop();
		map38 = (Map<String, Object>) stack.peek();
		map38.put("template", "cmp://com.nd.social.im/new_msg_notify_setting");
		

		stack.pop();
		map2 = (Map<String, Object>) stack.peek();
			stack.push(new LinkedHashMap(5));
		map1.put("cmp://com.nd.social.im/org_tree", stack.peek());
		
	Map<String, Object> map41 = (Map<String, Object>) stack.peek();
		map41.put("__type", "component");
			stack.push(new LinkedHashMap(2));
		map41.put("component", stack.peek());
		
	Map<String, Object> map42 = (Map<String, Object>) stack.peek();
		map42.put("name", "im");
		map42.put("namespace", "com.nd.social");
		

		stack.pop();
		map41 = (Map<String, Object>) stack.peek();
		map41.put("page_name", "org_tree");
		
			// Nine org_tree settings, all "true" or "false" strings, matching the capacity of 9.
			stack.push(new LinkedHashMap(9));
		map41.put("properties", stack.peek());
		
	Map<String, Object> map43 = (Map<String, Object>) stack.peek();
		map43.put("im_org_code_visable", "true");
		map43.put("im_org_increment_enable", "false");
		map43.put("im_org_user_cell_click_support_config", "false");
		map43.put("im_org_user_name_need_real_name", "true");
		map43.put("im_orgtree_visable", "true");
		map43.put("im_orgtree_vorg_merge", "false");
		map43.put("im_search_orgtree", "true");
		map43.put("im_show_org_root_users", "false");
		map43.put("im_support_vorg", "true");
		

		stack.pop();
		map41 = (Map<String, Object>) stack.peek();
		map41.put("template", "cmp://com.nd.social.im/org_tree");
		

		stack.pop();
		map2 = (Map<String, Object>) stack.peek();
			stack.push(new LinkedHashMap(6));
		map1.put("online://com.nd.sdp.component.imb-interaction/index.html", stack.peek());
		
	Map<String, Object> map44 = (Map<String, Object>) stack.peek();
		map44.put("__namespace", "com.nd.sdp.component.imb-interaction");
		map44.put("__type", "component");
			stack.push(new LinkedHashMap(2));
		map44.put("component", stack.peek());
		
	Map<String, Object> map45 = (Map<String, Object>) stack.peek();
		map45.put("name", "imb-interaction");
		map45.put("namespace", "com.nd.sdp.component");
		

		stack.pop();
		map44 = (Map<String, Object>) stack.peek();
		map44.put("page_name", "index.html");
		
			// Two properties, both empty strings.
			stack.push(new LinkedHashMap(2));
		map44.put("properties", stack.peek());
		
	Map<String, Object> map46 = (Map<String, Object>) stack.peek();
		map46.put("_maf_show_navigationbar", "");
		map46.put("uid", "");
		

		stack.pop();
		map44 = (Map<String, Object>) stack.peek();
		map44.put("template", "online://com.nd.sdp.component.imb-interaction/index.html");
		

		// The final pop leaves only the root on the stack, so map2 is the root map, and returning
		// it returns the whole tree with its eleven page entries.
		stack.pop();
		map2 = (Map<String, Object>) stack.peek();
		
		return map2;
	}

    
}
