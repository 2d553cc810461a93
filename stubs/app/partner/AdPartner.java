// Stand-in for the OM SDK's Partner (name and version of the integrating SDK; type only).
package app.partner;

public final class AdPartner {
}
