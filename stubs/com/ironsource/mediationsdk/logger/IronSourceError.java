// Stand-in for the mediation SDK (host and ad service): an error reported to the host.
package com.ironsource.mediationsdk.logger;

public record IronSourceError(int errorCode, String errorMessage)
{
}
