package game.sdk.plugin.api.service;

/** The service registry under the plug-in framework's name. */
public interface FeeInfo extends app.component.core.api.provider.FeeInfo {
}
