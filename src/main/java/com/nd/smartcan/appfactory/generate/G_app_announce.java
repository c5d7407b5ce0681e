/*
 * Builds a fixed tree of nested maps and lists of strings describing components, and returns it
 * from createMap. The single method keeps a local stack whose top is the container being filled.
 * Each list or map is created, attached to the container beneath it, pushed, filled and then
 * popped, so every put acts on whatever the last push left on top. The returned root map holds
 * three keys in this order: local-h5, native and online-h5. Each maps to a list of entry maps, and
 * each entry has a nested component map with name and namespace plus other string fields. Nothing
 * is read from outside and no state survives a call, so each call yields a new, independent tree.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * The class has no fields, so instances are interchangeable and createMap can be called any number
 * of times. Each call hands the caller separate mutable containers that can be altered without
 * affecting what later calls return.
 */
public class G_app_announce implements IJsonMapCreator {
    public G_app_announce() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The tree is built depth-first with raw Stack, Map and ArrayList types. The stack depth is
     * one (root only) between sections, two while a section list is open, three inside an entry
     * map and four inside its component map. Each push must be matched by exactly one pop before
     * the next sibling starts. Otherwise later puts land in the wrong container and the final peek
     * would return something other than the root.
     */
    @Override
    public Map<String, Object> createMap() {
        // The top of the stack is the container currently being filled;
        // each nested container is attached to its parent and then pushed.
        Stack stack = new Stack();

        // The root is given capacity 3 for the three section keys added below. LinkedHashMap keeps
        // insertion order, so iterating the result visits local-h5, native and online-h5 in that
        // sequence. The root stays at the bottom of the stack for the whole method, and it is what
        // the final peek returns.
        Map valueMap1 = new LinkedHashMap(3);
        stack.push(valueMap1);

        // The root is captured before the list is pushed, because after the push peek no longer
        // reaches it. The put that follows links the new list, which is then on top, under the
        // key.
        Map parentMap = (Map) stack.peek();
        // local-h5 receives exactly one entry, which matches the capacity of 1.
        stack.push(new ArrayList(1));
        parentMap.put("local-h5", stack.peek());
        ArrayList parentList = (ArrayList) stack.peek();
        // This entry map has three keys: component, host and version, inserted in that order.
        // Unlike the native entries, it has no android or ios field.
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        // parentMap is re-pointed at the entry so that the component map pushed next can be
        // attached under it.
        parentMap = (Map) stack.peek();
        stack.push(new LinkedHashMap(2));
        // The component map holds two strings, name and namespace. The same two-key shape recurs
        // inside every entry of every section.
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "model-app");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        // This pop puts the entry back on top, so the following host and version puts land in the
        // entry and not in the component map.
        stack.pop();

        ((Map) stack.peek()).put("host", "http://cs.vendor.example/v0.1/static/release_package_repository/com.nd.sdp.component/model-app/test/1.50.13/android/1508228151487");
        ((Map) stack.peek()).put("version", "1.50.13");
        // This closes the entry, so the local-h5 list is on top again at depth two.
        stack.pop();

        // This closes the local-h5 list and leaves only the root, which the next section reaches
        // through peek.
        stack.pop();

        // The native section starts with the same capture-push-attach steps as local-h5, but its
        // list receives many entries.
        parentMap = (Map) stack.peek();
        // The capacity of 50 equals the number of entry blocks appended below, so the list need
        // not grow while being filled. The capacity is only a sizing hint, so a different count of
        // blocks still works.
        stack.push(new ArrayList(50));
        parentMap.put("native", stack.peek());
        parentList = (ArrayList) stack.peek();
        // This is the typical native entry: an android value, then the component map, then an ios
        // value. Because of that insertion order, each such entry map iterates as android,
        // component, ios, and capacity 3 matches those keys. This block becomes index 0 of the
        // native list.
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        // The entry is both parentMap and the top of the stack, so the android put can go straight
        // to the top before the component map is pushed.
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.android.backpacksystem.activity.BackpackComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "backpack");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        // After this pop the entry is on top again, which is why the ios value goes into the entry
        // rather than into the component map.
        stack.pop();

        ((Map) stack.peek()).put("ios", "BackpackComponent");
        // Popping the entry exposes the native list again. The next block re-reads the list with
        // peek instead of keeping the earlier reference, and gets the same list because the depth
        // is back to two.
        stack.pop();

        // Every following block repeats this sequence of steps, each appending one entry to the
        // end of native. Inserting or removing a block shifts the index of every later entry by
        // one.
        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.anroid.im.groupshare.component.GroupShareComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "groupshareplug-in");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();

        ((Map) stack.peek()).put("ios", "GroupShareComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "unspecific");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "catalogservice");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();

        ((Map) stack.peek()).put("ios", "CACCatalogComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.sdp.android.module.fine.RecommendComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "ele-fine");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component.fine");
        stack.pop();

        ((Map) stack.peek()).put("ios", "ElearnFineRecommond2Component");
        stack.pop();

        // Every block creates its own entry and component maps, so no two entries share a
        // container. Mutating one entry's component map leaves all the others untouched, even
        // where names or namespaces repeat.
        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.sdp.android.ranking.RankingComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "pblrankinglist");
        ((Map) stack.peek()).put("namespace", "com.nd.pbl");
        stack.pop();

        ((Map) stack.peek()).put("ios", "PBL_RankingList");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.hy.android.sdp.qa.SdkComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "ele-qa");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();

        ((Map) stack.peek()).put("ios", "Elearn_QAComponment");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        // This entry, at index 6 of native, has no android key. It carries component, ios and a
        // type of library, so its iteration order is component, ios, type, and capacity 3 still
        // fits.
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "aggregationsearchcomponent");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();

        ((Map) stack.peek()).put("ios", "AggregateSearchComponent");
        ((Map) stack.peek()).put("type", "library");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.hy.android.video.player.VideoPlayerComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "video");
        ((Map) stack.peek()).put("namespace", "com.nd.hy.android.video");
        stack.pop();

        ((Map) stack.peek()).put("ios", "ElearnVideoComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.pbl.pblcomponent.base.LifeComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "pblcomponent");
        ((Map) stack.peek()).put("namespace", "com.nd.pbl");
        stack.pop();

        ((Map) stack.peek()).put("ios", "pbl_component");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.module_birthdaywishes.component.BirthdayWishesComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "birthdaywishes");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();

        ((Map) stack.peek()).put("ios", "BirthdayWishesComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.sdp.android.module.cloudatlas.CloudAtlasComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "cloud-atlas-component-bussiness");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component.cloudatlas");
        stack.pop();

        ((Map) stack.peek()).put("ios", "CloudAltasComponent");
        stack.pop();

        // Entries appear in the native list in exactly the order of these blocks. Code that reads
        // native by index depends on this sequence.
        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.module_im.appFactoryComponent.IMComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "im");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();

        ((Map) stack.peek()).put("ios", "IMSComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.sdp.cs.CsComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "cscom");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.library");
        stack.pop();

        ((Map) stack.peek()).put("ios", "CSComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.sdp.star.wallet.base.WalletComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "wallet");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();

        ((Map) stack.peek()).put("ios", "WalletComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.setting.guide.SettingComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "appsetting");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();

        ((Map) stack.peek()).put("ios", "AppSettingComponent");
        stack.pop();

        // Trace for one block: depth 2 with the list on top, push entry to 3, push component to 4,
        // pop to 3, pop to 2. The block ends at the depth where it started, which is what lets
        // blocks be copied, moved or deleted as whole units.
        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.ele.android.coin.certificate.main.CoinCertificateComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "elearning-coin-certificate");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();

        ((Map) stack.peek()).put("ios", "elearn_couponComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.social.component.news.NewsComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "news");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();

        ((Map) stack.peek()).put("ios", "NewsComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.hy.android.course.CourseComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "elearning-course");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();

        ((Map) stack.peek()).put("ios", "ElearnCourse2Component");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.hy.android.elearning.specialtycourse.ElSpecialtyCourseComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "ele-specialty-course");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();

        ((Map) stack.peek()).put("ios", "Elearn_SpecialCourse_Component");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.hy.android.enroll.EnrollComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "elearn-enroll");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();

        ((Map) stack.peek()).put("ios", "ElearnEnroll2Component");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.im.module_tm.appFactory.TMsgComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "timermessageplugin");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();

        ((Map) stack.peek()).put("ios", "TimerMessageComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.sdp.android.module.mutual.MutualComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "elearning");
        ((Map) stack.peek()).put("namespace", "com.nd.hy");
        stack.pop();

        ((Map) stack.peek()).put("ios", "ELMUCComplexTab");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.hy.android.configs.ConfigsComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "elearning-configs");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();

        ((Map) stack.peek()).put("ios", "ElearningConfigManager");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        // Capacity 4 is used because this entry, at index 23, gets four keys: android, component,
        // ios and type.
        stack.push(new LinkedHashMap(4));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "mui-load");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();

        ((Map) stack.peek()).put("ios", "MUILoadView");
        ((Map) stack.peek()).put("type", "library");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.weibo.WeiboComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "weibo");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();

        ((Map) stack.peek()).put("ios", "MicroBlogComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.sdp.android.elesubscription.component.EleSubscriptionComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "ele-subscription");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();

        ((Map) stack.peek()).put("ios", "EleSubscriptionComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.hy.android.e.exam.center.main.ExamCenterComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "exam-center");
        ((Map) stack.peek()).put("namespace", "com.nd.elearning");
        stack.pop();

        ((Map) stack.peek()).put("ios", "elearn_assessmentComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.ele.android.exp.main.ExamPlayerComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "elearning-exam-player");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();

        ((Map) stack.peek()).put("ios", "Elearning_EXPComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.android.sdp.extend.appbox_ui.AppboxComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "appbox");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();

        ((Map) stack.peek()).put("ios", "AppBoxComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        // If a block left out its final pop, the next block's peek would return the unclosed
        // entry. Casting that LinkedHashMap to ArrayList would then throw ClassCastException
        // before anything was added.
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "nd.sdp.elearning.studytasks.ElStudyTasksComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "ele-compulsory-learning-business");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();

        ((Map) stack.peek()).put("ios", "ElearningMyTask_Componment");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.android.u.tast.lottery.activity.LotteryComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "lottery");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();

        ((Map) stack.peek()).put("ios", "LotteryComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.android.sdp.im.plugin.chatIntimacy.ChatIntimacyComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "nurturanceplugin");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();

        ((Map) stack.peek()).put("ios", "CGChatNurturanceComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.module_collections.CollectionsComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "collection");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();

        ((Map) stack.peek()).put("ios", "CollectionComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        // Within one map each put here uses a distinct key, so no value is replaced. A second put
        // with an existing key, such as another ios, would silently overwrite the first.
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.sdp.uc.UcComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "uc_component");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp");
        stack.pop();

        ((Map) stack.peek()).put("ios", "UCComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.component.MainComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "main_component");
        ((Map) stack.peek()).put("namespace", "com.nd.smartcan.appfactory");
        stack.pop();

        ((Map) stack.peek()).put("ios", "APFMainComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.qrcode.module.QRCodeComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "qr-code");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();

        ((Map) stack.peek()).put("ios", "QRCodeComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        // If a block popped once too often, the next peek would reach the root map, and the
        // ArrayList cast would throw ClassCastException.
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.sdp.ele.act.EleActComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "elearning-act");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();

        ((Map) stack.peek()).put("ios", "ElearnActComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.ele.android.note.NoteComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "ele-note");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();

        ((Map) stack.peek()).put("ios", "ENTNoteComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.android.flower.FlowerComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "flower");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();

        ((Map) stack.peek()).put("ios", "SendFlowerComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.hy.android.ele.exam.ExamComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "e-exam");
        ((Map) stack.peek()).put("namespace", "com.nd.hy");
        stack.pop();

        ((Map) stack.peek()).put("ios", "elearn_examComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        // This entry, at index 40, also omits android and holds component, ios and type library.
        // It has the same shape as the library entry at index 6.
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "mui-audio");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();

        ((Map) stack.peek()).put("ios", "MUIAudioView");
        ((Map) stack.peek()).put("type", "library");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        // Capacity 4 is used again for four keys: android, component, ios and type, in that order.
        stack.push(new LinkedHashMap(4));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.sdp.userinfoview.group.UserInfoGroupViewComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "userinfo-view-single-app");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();

        ((Map) stack.peek()).put("ios", "UserViewGroupComponent");
        ((Map) stack.peek()).put("type", "library");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.android.sdp.netdisk.NetdiskComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "netdisk");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();

        ((Map) stack.peek()).put("ios", "YunPanComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.hy.android.elearning.mystudy.EleMyStudyComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "ele-my-study");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();

        ((Map) stack.peek()).put("ios", "Elearn_my_studyComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.sdp.android.opencourses.OpenCoursesComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "open-courses");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();

        ((Map) stack.peek()).put("ios", "ELearnOpenCourse2Component");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        // Capacity 2 is used because this entry, at index 45, holds only component and ios, with
        // neither android nor type.
        stack.push(new LinkedHashMap(2));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "common_skin_component");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp");
        stack.pop();

        ((Map) stack.peek()).put("ios", "CommonSkinComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        // Stack extends Vector, so each push, pop and peek here is synchronized. peek or pop on an
        // empty stack would throw EmptyStackException, which cannot occur while pushes and pops
        // stay balanced.
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.sdp.smartcan.appfactoryjssdk.JsSdkComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "jssdk");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.appfactory");
        stack.pop();

        ((Map) stack.peek()).put("ios", "APFJavascriptSDKComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.sdp.android.module.dataanalytics.DataAnalyticsComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "data_analysis_component");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp");
        stack.pop();

        ((Map) stack.peek()).put("ios", "DAComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.hy.android.e.train.certification.library.TrainCertificationComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "train");
        ((Map) stack.peek()).put("namespace", "com.nd.elearning");
        stack.pop();

        ((Map) stack.peek()).put("ios", "elearn_traincertComponent");
        stack.pop();

        parentList = (ArrayList) stack.peek();
        // This is the fiftieth and last native block, at index 49. It fills the list exactly to
        // its initial capacity.
        stack.push(new LinkedHashMap(3));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        ((Map) stack.peek()).put("android", "com.nd.module_cloudalbum.CloudalbumComponent");
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "cloudalbum");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();

        ((Map) stack.peek()).put("ios", "CloudPhotoAlbumComponent");
        stack.pop();

        // This closes the native list and returns to depth one, with only the root left on the
        // stack.
        stack.pop();

        // The online-h5 section is built after native, so it is the last key in the root's
        // iteration order.
        parentMap = (Map) stack.peek();
        // Like local-h5, this list receives a single entry, matching capacity 1.
        stack.push(new ArrayList(1));
        parentMap.put("online-h5", stack.peek());
        parentList = (ArrayList) stack.peek();
        // This entry has two keys, component and host, and no version, unlike the local-h5 entry.
        stack.push(new LinkedHashMap(2));
        parentList.add(stack.peek());
        parentMap = (Map) stack.peek();
        stack.push(new LinkedHashMap(2));
        parentMap.put("component", stack.peek());
        ((Map) stack.peek()).put("name", "imb-interaction");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();

        ((Map) stack.peek()).put("host", "${imInteractionHost}");
        stack.pop();

        // This closes the online-h5 list, leaving the root as the stack's only element.
        stack.pop();
        // peek returns the root without removing it, and the stack is discarded when the method
        // returns. Because generic types are erased, the cast only checks that the object is a
        // Map. Every key put into the root above is a String, so the declared type matches the
        // contents.
        return (Map<String, Object>) stack.peek();
    }
}
