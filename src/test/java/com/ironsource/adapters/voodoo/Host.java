package com.ironsource.adapters.voodoo;

import com.ironsource.mediationsdk.bidding.BiddingDataCallback;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays the mediation SDK's part for one ad-unit adapter: calls its public method that starts with a
 * verb (init, collect, load, is, show, release), with this host's listener last where it takes one,
 * and records each callback without the ad unit's prefix, as "AdReady".
 */
public final class Host implements InvocationHandler
{
    public final List<String> calls = new ArrayList<>();
    private final Object adapter;
    private final Object listener = Proxy.newProxyInstance(Host.class.getClassLoader(), new Class<?>[] {
            InterstitialSmashListener.class, RewardedVideoSmashListener.class, BiddingDataCallback.class }, this);

    public Host(Object adapter)
    {
        this.adapter = adapter;
    }

    public Object call(String verb, Object... args) throws ReflectiveOperationException
    {
        for (Method method : adapter.getClass().getDeclaredMethods())
        {
            if (method.getName().startsWith(verb) && Modifier.isPublic(method.getModifiers()))
            {
                Object[] all = Arrays.copyOf(args, method.getParameterCount());
                if (args.length < all.length)
                {
                    all[args.length] = listener;
                }
                return method.invoke(adapter, all);
            }
        }
        throw new NoSuchMethodException(verb);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
    {
        calls.add(method.getName().replaceFirst("^on(Interstitial|RewardedVideo)", "")
                + (args == null ? "" : Arrays.toString(args)));
        return null;
    }
}
