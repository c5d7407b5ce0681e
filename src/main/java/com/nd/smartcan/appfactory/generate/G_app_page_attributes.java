/*
 * Builds a fixed two-level nested map in which each page name, grouped under a component key,
 * holds one "_allow_guest" entry whose value is the string "true" or "false". createMap drives a
 * stack of LinkedHashMaps: each push both stores a new child in the map on top and makes that
 * child the target of the following puts, and each pop returns to its parent, so every push needs
 * exactly one matching pop. Insertion order is kept at every level, and each call builds a fresh
 * root, so calls share no state.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/** 该代码生成器由系统根据配置信息自动生成，请勿尝试修改 **/
public class G_app_page_attributes implements IJsonMapCreator {

    /**
     * Stores no state; the condition unboxes Boolean.FALSE to false, so the print of Hack.class
     * inside it never executes and constructing an instance produces no output.
     */
    public G_app_page_attributes() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Gets its result only from the stack walk below and reads nothing external. The root and
     * every nested map are mutable LinkedHashMaps created on this call, so changes a caller makes
     * to the result do not reach later calls.
     */
    @Override
    public Map<String, Object> createMap() {
        // Stack depth tracks nesting: one while between components (root only), two inside a
        // component, three inside a page; the unchecked casts on peek hold because only maps are
        // ever pushed.
        Stack<Object> __s = new Stack<Object>();

        //创建顶层容器
        __s.push(new LinkedHashMap<String, Object>(17));

        //创建子容器[com.nd.elearning.train]
        ((Map<String, Object>) __s.peek()).put("com.nd.elearning.train", __s.push(new LinkedHashMap<String, Object>(2)));

        {
            //创建子容器[etraincert]
            ((Map<String, Object>) __s.peek()).put("etraincert", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            // Returns from the etraincert map to the component map, so trainlist is added beside
            // etraincert rather than inside it; dropping this pop would nest every later page one
            // level deeper.
            __s.pop();
            //创建子容器[trainlist]
            ((Map<String, Object>) __s.peek()).put("trainlist", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            __s.pop();
        }
        // Back to depth one, so the next component key lands in the root; without it
        // com.nd.hy.elearning would become a child of com.nd.elearning.train.
        __s.pop();

        //创建子容器[com.nd.hy.elearning]
        ((Map<String, Object>) __s.peek()).put("com.nd.hy.elearning", __s.push(new LinkedHashMap<String, Object>(2)));

        {
            //创建子容器[forcestudy]
            ((Map<String, Object>) __s.peek()).put("forcestudy", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            // Each flag value is a String, not a Boolean, so a reader must compare text; casting
            // the value to Boolean would throw ClassCastException.
            __s.pop();
            //创建子容器[test]
            ((Map<String, Object>) __s.peek()).put("test", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            // This "test" key and the later one under com.nd.sdp.component.ele-note live in
            // different parent maps and do not collide; a repeated key in the same parent would
            // replace the earlier value while keeping its original position.
            __s.pop();
        }
        __s.pop();

        //创建子容器[com.nd.pbl.pblcomponent]
        ((Map<String, Object>) __s.peek()).put("com.nd.pbl.pblcomponent", __s.push(new LinkedHashMap<String, Object>(1)));

        {
            //创建子容器[me]
            ((Map<String, Object>) __s.peek()).put("me", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            __s.pop();
        }
        // The numbers passed to each LinkedHashMap are only initial capacities equal to the
        // planned entry count, here one; a mismatch after adding pages changes sizing, not
        // contents.
        __s.pop();

        //创建子容器[com.nd.sdp.component.ele-compulsory-learning-business]
        ((Map<String, Object>) __s.peek()).put("com.nd.sdp.component.ele-compulsory-learning-business", __s.push(new LinkedHashMap<String, Object>(1)));

        {
            //创建子容器[tasklist]
            ((Map<String, Object>) __s.peek()).put("tasklist", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "false");
            // tasklist is one of only five pages whose flag is "false"; the other four are the
            // note pages added under com.nd.sdp.component.ele-note.
            __s.pop();
        }
        __s.pop();

        //创建子容器[com.nd.sdp.component.ele-note]
        ((Map<String, Object>) __s.peek()).put("com.nd.sdp.component.ele-note", __s.push(new LinkedHashMap<String, Object>(5)));

        {
            //创建子容器[add_note]
            ((Map<String, Object>) __s.peek()).put("add_note", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "false");
            // add_note, edit_note, my_note and my_note_book all receive "false", while the fifth
            // page, test, receives "true", so the flag differs inside this one component.
            __s.pop();
            //创建子容器[edit_note]
            ((Map<String, Object>) __s.peek()).put("edit_note", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "false");
            __s.pop();
            //创建子容器[my_note]
            ((Map<String, Object>) __s.peek()).put("my_note", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "false");
            __s.pop();
            //创建子容器[my_note_book]
            ((Map<String, Object>) __s.peek()).put("my_note_book", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "false");
            __s.pop();
            //创建子容器[test]
            ((Map<String, Object>) __s.peek()).put("test", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            // After this pop the stack is [root, ele-note] with five entries in the component map,
            // matching its capacity of 5.
            __s.pop();
        }
        // Root now holds five components in the order they were added.
        __s.pop();

        //创建子容器[com.nd.sdp.component.ele-qa]
        ((Map<String, Object>) __s.peek()).put("com.nd.sdp.component.ele-qa", __s.push(new LinkedHashMap<String, Object>(1)));

        {
            //创建子容器[qacenter]
            ((Map<String, Object>) __s.peek()).put("qacenter", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            // Pages of com.nd.sdp.component.ele-qa and of every component from here down receive
            // "true".
            __s.pop();
        }
        __s.pop();

        //创建子容器[com.nd.sdp.component.ele-specialty-course]
        ((Map<String, Object>) __s.peek()).put("com.nd.sdp.component.ele-specialty-course", __s.push(new LinkedHashMap<String, Object>(2)));

        {
            //创建子容器[detail]
            ((Map<String, Object>) __s.peek()).put("detail", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            __s.pop();
            //创建子容器[main]
            ((Map<String, Object>) __s.peek()).put("main", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            __s.pop();
        }
        // The page key "main" recurs under several components; lookups must go through the
        // component map first, since no flat page index is built.
        __s.pop();

        //创建子容器[com.nd.sdp.component.elearning-course]
        ((Map<String, Object>) __s.peek()).put("com.nd.sdp.component.elearning-course", __s.push(new LinkedHashMap<String, Object>(2)));

        {
            //创建子容器[alldownloadlist]
            ((Map<String, Object>) __s.peek()).put("alldownloadlist", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            __s.pop();
            //创建子容器[ecourse]
            ((Map<String, Object>) __s.peek()).put("ecourse", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            __s.pop();
        }
        // Each component here ends with a pop to the root, keeping depth one before the next
        // component key.
        __s.pop();

        //创建子容器[com.nd.sdp.component.fine.ele-fine]
        ((Map<String, Object>) __s.peek()).put("com.nd.sdp.component.fine.ele-fine", __s.push(new LinkedHashMap<String, Object>(1)));

        {
            //创建子容器[main]
            ((Map<String, Object>) __s.peek()).put("main", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            __s.pop();
        }
        // The open-courses block that follows repeats the single-page shape of the fine component
        // above.
        __s.pop();

        //创建子容器[com.nd.sdp.component.open-courses]
        ((Map<String, Object>) __s.peek()).put("com.nd.sdp.component.open-courses", __s.push(new LinkedHashMap<String, Object>(1)));

        {
            //创建子容器[main]
            ((Map<String, Object>) __s.peek()).put("main", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            __s.pop();
        }
        // After this pop the root holds ten components.
        __s.pop();

        //创建子容器[com.nd.sdp.component.userinfo-view-single-app]
        ((Map<String, Object>) __s.peek()).put("com.nd.sdp.component.userinfo-view-single-app", __s.push(new LinkedHashMap<String, Object>(1)));

        {
            //创建子容器[userview]
            ((Map<String, Object>) __s.peek()).put("userview", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            __s.pop();
        }
        __s.pop();

        //创建子容器[com.nd.sdp.uc_component]
        ((Map<String, Object>) __s.peek()).put("com.nd.sdp.uc_component", __s.push(new LinkedHashMap<String, Object>(4)));

        {
            //创建子容器[login]
            ((Map<String, Object>) __s.peek()).put("login", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            // Worked trace for com.nd.sdp.uc_component: [root] becomes [root, uc] on the component
            // push, [root, uc, login] on the page push, then [root, uc] after this pop, ready for
            // logout.
            __s.pop();
            //创建子容器[logout]
            ((Map<String, Object>) __s.peek()).put("logout", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            __s.pop();
            //创建子容器[register]
            ((Map<String, Object>) __s.peek()).put("register", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            __s.pop();
            //创建子容器[third_login_success]
            ((Map<String, Object>) __s.peek()).put("third_login_success", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            __s.pop();
        }
        // With four page entries the uc_component map matches its capacity of 4.
        __s.pop();

        //创建子容器[com.nd.smartcan.appfactory.main_component]
        ((Map<String, Object>) __s.peek()).put("com.nd.smartcan.appfactory.main_component", __s.push(new LinkedHashMap<String, Object>(3)));

        {
            //创建子容器[benchmark]
            ((Map<String, Object>) __s.peek()).put("benchmark", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            __s.pop();
            //创建子容器[main]
            ((Map<String, Object>) __s.peek()).put("main", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            __s.pop();
            //创建子容器[webview]
            ((Map<String, Object>) __s.peek()).put("webview", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            __s.pop();
        }
        // Three pages here (benchmark, main, webview), matching capacity 3.
        __s.pop();

        //创建子容器[com.nd.social.appbox]
        ((Map<String, Object>) __s.peek()).put("com.nd.social.appbox", __s.push(new LinkedHashMap<String, Object>(1)));

        {
            //创建子容器[appboxList]
            ((Map<String, Object>) __s.peek()).put("appboxList", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            __s.pop();
        }
        // appbox has a single page, appboxList.
        __s.pop();

        //创建子容器[com.nd.social.appsetting]
        ((Map<String, Object>) __s.peek()).put("com.nd.social.appsetting", __s.push(new LinkedHashMap<String, Object>(4)));

        {
            //创建子容器[aboutUs]
            ((Map<String, Object>) __s.peek()).put("aboutUs", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            __s.pop();
            //创建子容器[appsetting]
            ((Map<String, Object>) __s.peek()).put("appsetting", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            __s.pop();
            //创建子容器[changeLanguage]
            ((Map<String, Object>) __s.peek()).put("changeLanguage", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            __s.pop();
            //创建子容器[historyVersion]
            ((Map<String, Object>) __s.peek()).put("historyVersion", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            __s.pop();
        }
        // Back at the root after four appsetting pages; the root now holds fifteen components.
        __s.pop();

        //创建子容器[com.nd.social.news]
        ((Map<String, Object>) __s.peek()).put("com.nd.social.news", __s.push(new LinkedHashMap<String, Object>(3)));

        {
            //创建子容器[newsDetail]
            ((Map<String, Object>) __s.peek()).put("newsDetail", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            __s.pop();
            //创建子容器[newsHomePage]
            ((Map<String, Object>) __s.peek()).put("newsHomePage", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            __s.pop();
            //创建子容器[newsTopic]
            ((Map<String, Object>) __s.peek()).put("newsTopic", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            __s.pop();
        }
        // news contributes three pages, all "true".
        __s.pop();

        //创建子容器[com.nd.social.weibo]
        ((Map<String, Object>) __s.peek()).put("com.nd.social.weibo", __s.push(new LinkedHashMap<String, Object>(2)));

        {
            //创建子容器[weiboDetailPage]
            ((Map<String, Object>) __s.peek()).put("weiboDetailPage", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            __s.pop();
            //创建子容器[weiboSquareList]
            ((Map<String, Object>) __s.peek()).put("weiboSquareList", __s.push(new LinkedHashMap<String, Object>(1)));
            ((Map<String, Object>) __s.peek()).put("_allow_guest", "true");
            __s.pop();
        }
        // Final pop leaves only the root on the stack; the root now has seventeen component keys,
        // matching its capacity of 17.
        __s.pop();

        // Returns the last map left on the stack; if the pushes and pops above were unbalanced
        // this would return an inner map instead of the root.
        return (Map<String, Object>) __s.peek();
    }
}
