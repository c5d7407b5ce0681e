/*
 * Acts as an app-factory component that opens guard screens for "cmp" page requests, letting most
 * of them through only after an activation check. On init and on the language-change event it
 * loads server URLs, a notice id and screen-based cell and picture sizes into shared config. Login
 * restores activation from stored preferences for the current uid, and logout clears it. goPage
 * and getPage run createObservable on an IO thread and get its answer on the main thread. A true
 * answer is cached in the static activated flag and stored through SPHelper, while the instance
 * loading flag, set in the listener's onStart, blocks a second check while true.
 */
package com.nd.sdp.android.guard;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.guard.config.AdvanceConfig;
import com.nd.sdp.android.guard.config.GlobalHelper;
import com.nd.sdp.android.guard.config.ImageLoaderConfig;
import com.nd.sdp.android.guard.config.NetUrlCfg;
import com.nd.sdp.android.guard.config.ToPageHelper;
import com.nd.sdp.android.guard.db.SPHelper;
import com.nd.sdp.android.guard.error.GuardErrorHelper;
import com.nd.sdp.android.guard.model.dao.GetGuardDao;
import com.nd.sdp.android.guard.model.dao.PBLDao;
import com.nd.sdp.android.guard.model.service.MyMoneyProvider;
import com.nd.sdp.android.guard.progress.ProgressSubscriber;
import com.nd.sdp.android.guard.progress.SubscriberOnNextListener;
import com.nd.sdp.android.guard.util.BorderUpgradeUtil;
import com.nd.sdp.android.guard.util.GuardListDataStore;
import com.nd.sdp.android.guard.util.ScreenUtils;
import com.nd.sdp.android.guard.util.StatisticsHelper;
import com.nd.sdp.android.guard.util.StringUtil;
import com.nd.sdp.android.guard.util.ToastUtil;
import com.nd.sdp.android.guard.view.activity.ImMyGuardsActivity;
import com.nd.sdp.android.guard.view.activity.ImSellActivity;
import com.nd.sdp.android.guard.view.activity.OptimalGuardActivity;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GuardComponent extends ComponentBase {
	/**
	 * 使用到的page名
	 */
	private static final String PAGE_PROTOCAL = "cmp";
	/**
	 * Page names matched by the private goPage; "guarder" is compared there as a literal.
	 */
	private static final String PAGE_DETAIL = "guard_detail";
	private static final String PAGE_DRAW_GUARD = "draw_guard";
	private static final String PAGE_MY = "my_guard";
	
	private static final String PAGE_GUARD_CHAT = "guardChat"; //通过Cmp进入保镖的聊天页
	
	/**
	 * 跳转页面时，传递参数带的类别
	 */
	private static final int PARAM_TYPE_INTEGER = 1;
    private static final int PARAM_TYPE_LONG = 2;
	private static final int PARAM_TYPE_STRING = 3;
	private static final int PARAM_TYPE_BOOLEAN = 4;
	
	/**
	 * 通过event触发保镖的聊天页面，使用cmp协议
	 * guardGoToChatPage
	 * 其中存在一个参数为chartTitles
	 */
	
	// 进入Im保镖聊天页面的Event
	public static final String EVENT_GUARD_CHAT_WITH_QUICK_REPLY = "guardGoToChatPage";
	// 快速回复集合key，两个竖线分割
	private static final String PAGE_GUARD_CHAT_QUICK_REPLY_KEY = "chartTitles";
	// 保镖Id
	private static final String PAGE_GUARD_CHAT_PARAM_UID = "id";
	

	/**
	 * Overwritten by setDataFromFactory only when the server value is non-empty, so an empty or
	 * missing setting keeps the previous value.
	 */
	public static String noticeId;
	
	/**
	 * 是否已激活
	 */
	private static boolean activated = false;

    /**
     * Cleared in onNext and onError, which run on the main thread because of observeOn; while
     * true, page requests that need a check are dropped without feedback.
     */
    boolean loading = false;

    public GuardComponent() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

	@Override
	public void afterInit() {
		super.afterInit();
        // Ties the language-change event to the public reInit method by name, so the whole
        // configuration load runs again each time that event fires.
        AppFactory.instance().registerEvent(getContext(), "event_app_language_changed", getId(), "reInit", true);
	}


    /**
     * Reached by name from the event registered in afterInit; it returns null, so the event gets
     * no result data.
     */
    public MapScriptable reInit(Context mContext, MapScriptable data){

        setDataFromFactory();
        return null;
    }
	
	private void setDataFromFactory() {

        // Runs on every setDataFromFactory call, so each language change registers this handler
        // again; receiveEvent matches the same "registerImMenu" name.
        AppFactory.instance().registerEvent(getContext(), "event_send_open_tab_activity", getId(), "registerImMenu", false);


        // getServerUrl ends these URLs with a slash, so callers can append relative paths
        // directly.
        NetUrlCfg.getInstance().setUrl(getServerUrl("guard_url"));

        NetUrlCfg.getInstance().setImgUrl(getServerUrl("clound_url"));

        NetUrlCfg.getInstance().setLevel4CultureUrl(getServerUrl("level4culture_url"));

        String serverNoticeId = getServerSet("notice_id");
        if (!TextUtils.isEmpty(serverNoticeId)) {
            noticeId = serverNoticeId;
        }

        int width = ScreenUtils.getScreenWidth(getContext());
        int screehight = ScreenUtils.getScreenHeight(getContext());

        // Takes the shorter screen side so portrait and landscape give the same sizes.
        if (width > screehight) {
            width = screehight;
        }
        // Example with width 1080: width/2 is 540, so the cell height is 756, the picture width is
        // 540 - 25 = 515 and the picture height is 515 * 1.33 = 684.95, truncated to 684; with an
        // odd width such as 1081, integer division still gives 540.
        int hight = (int) (width / 2 * 1.4f);
        int picwidth = (width/2 - 25);
        int pichight = (int) (picwidth * 1.33f);

        AdvanceConfig.setCellHeight(hight);
        AdvanceConfig.setPicHeight(pichight);
        AdvanceConfig.setPicWidth(picwidth);

        BorderUpgradeUtil.getInstance().initBorderResource(getContext());
    }

	

	@Override
	public void onInit() {
		// The SPHelper singleton set up here is later read by loginEvent and written by the
		// activation callbacks.
		ImageLoaderConfig.getInstance().init(getContext());
		//单例初始化
        SPHelper.getInstance().init(getContext());

		//初始化网络地址
		setDataFromFactory();
	}

	@Override
	protected MapScriptable receiveEvent(Context mContext, String inEventName,
			MapScriptable data) {
		MapScriptable result = null;
        // Only registerImMenu is handled here; it refreshes the money data before registering the
        // menu, and every other event name goes to the base class.
        if (inEventName.equals("registerImMenu")) {
            MyMoneyProvider.getInstant().refreshMyMoney();
            result = registerImMenu(mContext, data);
		} else {
			result = super.receiveEvent(mContext, inEventName, data);
		}
		return result;
	}

	@Override
	public void onDestroy() {

	}

	/**
	 * Returns null for an empty key, "" when there is no config manager or service bean, and
	 * otherwise the property value. A missing property stays null, and "api" becomes "api/".
	 */
	private String getServerUrl(String key){
		if (!TextUtils.isEmpty(key)) {
			IConfigManager configMgr = AppFactory.instance().getConfigManager();
			if (null != configMgr) {
				IConfigBean serviceConfig = configMgr.getServiceBean(this.getId());
				if (null != serviceConfig) {
					String url = serviceConfig.getProperty(key, null);
					if (!TextUtils.isEmpty(url) && !url.endsWith("/")) {
						url = url + "/";
					}
					return url;
				}else{
					Log.e("GuardComponent","++++can not find the key:" + key);
				}
			}
			return "";
		}
		return null;
	}
	
	/**
	 * Same lookup as getServerUrl, but the value is returned unchanged, with no trailing slash
	 * added.
	 */
	private String getServerSet(String key){
		if (!TextUtils.isEmpty(key)) {
			IConfigManager configMgr = AppFactory.instance().getConfigManager();
			if (null != configMgr) {
				IConfigBean serviceConfig = configMgr.getServiceBean(this.getId());
				if (null != serviceConfig) {
					return serviceConfig.getProperty(key, null);
				}else{
					Log.e("GuardComponent","++++can not find the key:" + key);
				}
			}
			return "";
		}
		return null;
	}

	@Override
	public void goPage(final Context mContext, PageUri pageUri) {
		// guardChat skips the activation check, activated users go straight to the page, and
		// otherwise a check starts unless one is already loading.
		if (null != pageUri && pageUri.getProtocol().equals(PAGE_PROTOCAL)) {
			final String pageName = pageUri.getPageName();
			final Map<String, String> map = pageUri.getParam();
			if (!TextUtils.isEmpty(pageName) && pageName.equals(PAGE_GUARD_CHAT)) {
				handleOnGuardChatWithQuickReply(mContext, pageUri);
			}
			else if (activated) {
				goPage(mContext, pageName, map);
			} else if (!loading) {
                Observable<Boolean> observable = createObservable();
                Subscriber<Boolean> subscriber = new ProgressSubscriber<Boolean>(new SubscriberOnNextListener<Boolean>(){
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onStart() {
                        loading = true;
                    }

                    @Override
                    public void onNext(Boolean isActivited) {
                        loading = false;
                        // On success the status is stored for the current uid so loginEvent can
                        // restore it later. On failure the draw page still opens, but with false,
                        // and any other page only shows a toast.
                        if (isActivited) {
                            SPHelper.getInstance().saveActivityStatus(GlobalHelper.getUid(), true);
                            activated = true;
                            goPage(mContext, pageName, map);
                        } else {
                            if (PAGE_DRAW_GUARD.equals(pageName)) {
                                ToPageHelper.toDrawGuardPage(mContext, false);
                            } else {
                                ToastUtil.showToast(mContext, R.string.guard_task_not_done);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        // A DaoException gets a message built from the exception, with the
                        // search-error string as fallback; any other error gets the search-error
                        // string. The toast is skipped if the message is empty.
                        String errMsg = e instanceof DaoException
                                ? GuardErrorHelper.getDaoExceptionErrMsg(mContext, (DaoException) e,
                                        R.string.guard_task_search_error)
                                : mContext.getString(R.string.guard_task_search_error);
                        if (!TextUtils.isEmpty(errMsg)) {
                            ToastUtil.showToast(mContext, errMsg);
                        }
                    }
                }, mContext);
                observable.subscribe(subscriber);
            }
		}
		
		return;
	}

	/**
     * 根据页面名称作跳转
     * @param mContext
     * @param pageName
     * @param params
     */
    private void goPage(Context mContext, String pageName, Map<String, String> params) {
        if ("guarder".equals(pageName)) {
            // 展示保镖列表
            Intent it = new Intent(mContext, OptimalGuardActivity.class);
            mContext.startActivity(it);
            StatisticsHelper.collectEnter(mContext.getApplicationContext());
        } else if (PAGE_DRAW_GUARD.equals(pageName)) {
            ToPageHelper.toDrawGuardPage(mContext, true);
        } else if (PAGE_DETAIL.equals(pageName)) {
            // 展示保镖详情
            Intent intent = new Intent(mContext, ImSellActivity.class);
            for (String key : params.keySet()) {
                intent.putExtra(key, params.get(key));
            }
            mContext.startActivity(intent);
        } else if (PAGE_MY.equals(pageName)) {
        	// 展示我的保镖列表
            Intent it = new Intent(mContext, ImMyGuardsActivity.class);
            for (String key : params.keySet()) {
            	it.putExtra(key, params.get(key));
            }
            mContext.startActivity(it);
        } else {
            return;
        }
    }

	@Override
	public void goPageForResult(PageUri pageUri,
                                @SuppressWarnings("rawtypes") ICallBackListener callBackListener) {

	}

    @Override
    public PageWrapper getPage(final Context mContext, final PageUri pageUri) {
        PageWrapper mPage = null;
        if (null != pageUri && pageUri.getProtocol().equals(PAGE_PROTOCAL)) {
            String pageName = pageUri.getPageName();
            if ("guarder".equals(pageName)) {
                if(activated){
                	Log.d("GuardComponent", "getPage activated");
                	mPage = getPageWrapper(pageUri);
                }else{
                	Log.d("GuardComponent", "getPage false");
                	if (!loading) {
                        Observable<Boolean> observable = createObservable();
                        Subscriber<Boolean> subscribe = new ProgressSubscriber<Boolean>(
                                new SubscriberOnNextListener<Boolean>(){
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(Hack.class);
                                        }
                                    }

                                    @Override
                                    public void onStart() {
                                        loading = true;
                                    }
                                    @Override
                                    public void onNext(Boolean result) {
                                    	loading = false;
                                    	Log.d("GuardComponent", "getPage result:"+result);
                                        if (result) {
                                            SPHelper.getInstance().saveActivityStatus(GlobalHelper.getUid(), true);
                                            activated = true;

                                            Intent intent = new Intent();
                                            intent.setClassName(mContext, OptimalGuardActivity.class.getName());
                                        	intent.putExtra("firstPage", "firstPage");

                                        	mContext.startActivity(intent);

                                        } else {
                                            ToastUtil.showToast(mContext, R.string.guard_task_not_done);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        loading = false;
                                        ToastUtil.showToast(mContext, R.string.guard_task_search_error);
                                    }
                                }, mContext);
                        observable.subscribe(subscribe);
                    }
                }
            }
        }
        return mPage;
    }

    /**
     * Each subscription builds new DAOs and queries again. hasGuard runs only when the guard task
     * is not finished, so the result is true if either holds.
     */
    private Observable<Boolean> createObservable() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    boolean result = new PBLDao().isFinishGuardTask();
                    if (!result) {
                        result = new GetGuardDao().hasGuard();
                    }
                    // A DaoException goes to onError here; the goPage error handler also gets other
                    // exceptions (one thrown while opening the page) and shows its default text.
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private PageWrapper getPageWrapper(PageUri pageUri){
    	// The "firstPage" parameter matches the extra set on the direct intent in getPage, so both
    	// routes open the list the same way.
    	PageWrapper mPage = new PageWrapper(OptimalGuardActivity.class.getName(), pageUri);
    	mPage.setParam("firstPage", "firstPage");
    	return mPage;
    }

	@Override
	public void loginEvent(MapScriptable data) {
		super.loginEvent(data);
        registerImMenu(getContext(), data);
		activated = SPHelper.getInstance().queryActivityStatus(GlobalHelper.getUid());


	}
	
	/**
	 * Describes an IM chat input menu entry whose URI targets my_guard with a literal {peerUid}
	 * placeholder. It triggers the add-menu event and returns the same map, which receiveEvent
	 * passes back to the event caller.
	 */
	public MapScriptable registerImMenu(Context mContext, MapScriptable data){
		MapScriptable result = new MapScriptable();
		// Opening that URI goes through goPage, so the my_guard page still needs activation.
		result.put("type", 1);
		result.put("icon", R.drawable.guard_general_icon);
		result.put("menu_name", getContext().getString(R.string.guard_transfer_menu));
		result.put("uri", "cmp://com.nd.sdp.guard.guard-component/my_guard?peerUid={peerUid}");
		
		AppFactory.instance().triggerEvent(getContext(), "im_event_add_chat_input_menu", result);
		
		return result;
	}

	@Override
	public void logOutEvent(MapScriptable data) {
		super.logOutEvent(data);
		// Resetting the flag makes the next user go through the activation check or the stored
		// lookup again, and cached guard lists are dropped with it.
		activated = false;
        GuardListDataStore.getInstance().clearAllData();

	}

    @Override
    public void onNetWorkChange(MapScriptable data) {
        super.onNetWorkChange(data);
    }

	@SuppressWarnings("unused")
	private void fillWrapper(PageWrapper mPage, Intent intent, String key, String param, int paramType){
		if (null != mPage && null != intent &&
				!TextUtils.isEmpty(key) && null != param) {
			mPage.setParam(key, param);
			switch (paramType) {
			case PARAM_TYPE_INTEGER:
				intent.putExtra(key, StringUtil.parseStringToInt(param, -1));
				break;
			case PARAM_TYPE_LONG:
				intent.putExtra(key, StringUtil.parseStringToLong(param, -1L));
				break;
			case PARAM_TYPE_STRING:
				intent.putExtra(key, param);
				break;
			case PARAM_TYPE_BOOLEAN:
				intent.putExtra(key, StringUtil.paraseStringToBoolean(param, false));
				break;
				}
			}
	
	}
	
	//处理跳转到IM保镖聊天页面，携带快速回复内容
	private void handleOnGuardChatWithQuickReply(Context mContext, PageUri pageUri) {
		Map<String, String> params = pageUri.getParam();
        if (params != null) {
        	try {
        		String guardId = params.get(PAGE_GUARD_CHAT_PARAM_UID);
            	MapScriptable<String, Object> postParams = new MapScriptable<String, Object>();
            	// If the URI has no id parameter, a null id is posted.
            	postParams.put("id", guardId);
            	//GuardTa分组(咨询分组)为"0"
            	postParams.put("type", "0");
            	//获取快速回复内容，放入到参数列表中
            	String[] quickReplyArray = getQuickRplyData();
            	if (quickReplyArray != null && quickReplyArray.length > 0) {
            		postParams.put("system", quickReplyArray);
				}
            	AppFactory.instance().triggerEvent(mContext, EVENT_GUARD_CHAT_WITH_QUICK_REPLY, postParams);
        	} catch (Exception e) {
			}
        }
	}

	private String[] getQuickRplyData() {
		String[] quickReplyArray = null;
		// Reads chartTitles from the component config. A null result leaves "system" out of the
		// chat event parameters.
		String quickReplyStrs = this.getComponentConfigBean().getProperty(PAGE_GUARD_CHAT_QUICK_REPLY_KEY, null);
		if(!TextUtils.isEmpty(quickReplyStrs)){
			try {
				// The bars are escaped because String.split takes a regex where "|" means
				// alternation. Example: "Hi||Price" gives ["Hi", "Price"], and "Hi||" gives ["Hi"]
				// because trailing empty strings are removed.
				String split = "\\|\\|";
				quickReplyArray = quickReplyStrs.split(split);
			} catch (Exception e) {
			} 
		}
		return quickReplyArray;
	}
}
