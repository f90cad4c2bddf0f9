#!/usr/bin/env sh
# Stand-in for the app's backend (test/dev only): compiles stubs/server/java with javac into
# stubs/server/target/stub-server and runs it.
# Usage: stubs/server/run.sh [port (default 8090)] [seed file (default stubs/server/seed.json)]
# The websocket listens on port+1. Needs JDK 17+ and, for the first fetch of the jars, mvn.
set -eu
HERE=$(cd "$(dirname "$0")" && pwd)
PORT=${1:-8090}
SEED=${2:-$HERE/seed.json}
M2=${M2_REPO:-$HOME/.m2/repository}

jar() { # group artifact version -> path of the jar, fetched with mvn when missing
    path="$M2/$(echo "$1" | tr . /)/$2/$3/$2-$3.jar"
    [ -f "$path" ] || mvn -q dependency:get -Dartifact="$1:$2:$3" >&2
    echo "$path"
}
CP="$(jar com.google.code.gson gson 2.10.1):$(jar org.java-websocket Java-WebSocket 1.5.7):$(jar org.slf4j slf4j-api 2.0.6):$(jar com.google.zxing core 3.5.3)"

OUT=$HERE/target/stub-server
rm -rf "$OUT"
mkdir -p "$OUT"
javac --release 17 -encoding UTF-8 -d "$OUT" -cp "$CP" "$HERE"/java/stub/server/*.java
exec java -cp "$OUT:$CP" stub.server.StubServer "$PORT" "$SEED"
