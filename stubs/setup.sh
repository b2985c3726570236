#!/bin/bash
# Points the fixed hosts at this machine: makes stubs/gen/hosts (for -Djdk.net.hosts.file), a
# self-signed TLS key for the https domains, and stubs/gen/jvm.args, the JVM options that every
# run uses: java @stubs/gen/jvm.args ...
set -e
cd "$(dirname "$0")"
mkdir -p gen
echo "127.0.0.1 localhost $(hostname) login.vendor.example app1.vendor.example" \
	"crm.customer.example test.vendor.example logs.vendor.example" > gen/hosts
[ -f gen/tls.p12 ] || keytool -genkeypair -keystore gen/tls.p12 -storepass changeit -alias ccws \
	-keyalg RSA -dname CN=login.vendor.example -validity 3650 \
	-ext SAN=dns:login.vendor.example,dns:app1.vendor.example
cat > gen/jvm.args <<ARGS
"-Djdk.net.hosts.file=$PWD/gen/hosts"
"-Djavax.net.ssl.keyStore=$PWD/gen/tls.p12"
-Djavax.net.ssl.keyStorePassword=changeit
"-Djavax.net.ssl.trustStore=$PWD/gen/tls.p12"
-Djavax.net.ssl.trustStorePassword=changeit
"-Dccws.accounts=$PWD/accounts.properties"
ARGS
