/*
 * Sets the four injected fields of a MenuCardContent from their providers. create only wraps the
 * providers. injectMembers then asks each provider for one value per call and hands it to the
 * matching static setter, which writes the field directly. Each setter can also be called alone to
 * set a single field. Every injectMembers call draws values from the providers again, so whether
 * instances are shared depends on how those providers are bound.
 */
package com.telvinor.android.activity.content;

import androidx.lifecycle.ViewModelProvider;

import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.repositories.time.ServerTimeRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MenuCardContent_MembersInjector implements MembersInjector<MenuCardContent> {
  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<ServerTimeRepository> serverTimeRepositoryProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public MenuCardContent_MembersInjector(Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<ServerTimeRepository> serverTimeRepositoryProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.serverTimeRepositoryProvider = serverTimeRepositoryProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Only stores the providers; no provider is called until injectMembers runs.
   */
  public static MembersInjector<MenuCardContent> create(
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<ServerTimeRepository> serverTimeRepositoryProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new MenuCardContent_MembersInjector(trackingManagerProvider, analyticsTitleManagerProvider, serverTimeRepositoryProvider, factoryProvider);
  }

  @Override
  public void injectMembers(MenuCardContent instance) {
    // Fields are set in a fixed order: tracking, analytics titles, server time, then the view
    // model factory. If a provider throws, the fields after it stay unset.
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    injectServerTimeRepository(instance, serverTimeRepositoryProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectTrackingManager(MenuCardContent instance,
      TrackingManager trackingManager) {
    // The field is written directly, so it must not be private in MenuCardContent; the same holds
    // for the three setters below.
    instance.trackingManager = trackingManager;
  }

  public static void injectAnalyticsTitleManager(MenuCardContent instance,
      AnalyticsTitleManager analyticsTitleManager) {
    instance.analyticsTitleManager = analyticsTitleManager;
  }

  public static void injectServerTimeRepository(MenuCardContent instance,
      ServerTimeRepository serverTimeRepository) {
    instance.serverTimeRepository = serverTimeRepository;
  }

  public static void injectFactory(MenuCardContent instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
